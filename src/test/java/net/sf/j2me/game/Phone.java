package net.sf.j2me.game;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import unnamed.GridScreen;
import unnamed.TextReader;
import unnamed.TicTacToeBoard;

/**
 * Runs the real midlet in MicroEmulator's Headless phone and drives it as its keys and commands do.
 */
final class Phone {

	/** Starts the midlet in a new phone, after the Exit of one a test left running. */
	static TicTacToe start() throws Exception {
		// Exit first, so the earlier midlet saves and is destroyed before a new phone starts.
		if (MIDletBridge.getCurrentMIDlet() instanceof TicTacToe) {
			TicTacToe last = (TicTacToe) MIDletBridge.getCurrentMIDlet();
			last.commandAction(last.exitCommand, last.board);
		}
		// The midlet must come from the test's own class loader, or the cast below fails.
		Headless.main(new String[] {"--usesystemclassloader", TicTacToe.class.getName()});
		return (TicTacToe) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the midlet once more in the same phone, as its launcher does after Exit. */
	static TicTacToe restart() throws Exception {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return (TicTacToe) MIDletBridge.getCurrentMIDlet();
	}

	/** Leaves the title page that a start shows, for the board. */
	static TicTacToe toBoard(TicTacToe m) throws Exception {
		TextReader title = shown(m, TextReader.class);
		title.keyReleased(title.getKeyCode(Canvas.RIGHT));
		shown(m, TicTacToeBoard.class);
		return m;
	}

	/** The screen on show once the phone has handled what is queued, which must be a type. */
	static <T> T shown(TicTacToe m, Class<T> type) throws Exception {
		// callSerially runs after the events already queued, so the latch opening means they have
		// been handled.
		final CountDownLatch done = new CountDownLatch(1);
		m.getDisplay().callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// A stuck event thread fails the test instead of hanging it.
		if (!done.await(5, TimeUnit.SECONDS)) throw new AssertionError("the phone does not answer");
		Displayable d = m.getDisplay().getCurrent();
		if (!type.isInstance(d)) throw new AssertionError("shown: " + d + ", not a " + type.getSimpleName());
		return type.cast(d);
	}

	/** Chooses the settings in the Settings form and presses its OK. */
	static void settings(TicTacToe m, int opponent, boolean goFirst, boolean confirm, int level) throws Exception {
		m.commandAction(m.settingsCommand, m.board);
		shown(m, unnamed.SettingsForm.class);
		m.settings.setOpponent((byte) opponent);
		m.settings.setGoFirst(goFirst);
		m.settings.setConfirmMove(confirm);
		m.settings.setDifficulty((byte) level);
		m.settings.commandAction(m.settings.okCommand, m.settings);
		shown(m, TicTacToeBoard.class);
	}

	static void keys(TicTacToe m, String keys) {
		// MIDP digit key codes are the character codes '0' to '9'; letters act as keyboard keys.
		for (int i = 0; i < keys.length(); i++) m.board.keyReleased(keys.charAt(i));
	}

	/** The board row by row: X a cross, O a circle, . an open cell. */
	static String cells(TicTacToe m) {
		StringBuilder s = new StringBuilder();
		for (int row = 0; row < 3; row++) {
			if (row > 0) s.append('/');
			for (int col = 0; col < 3; col++) {
				short code = m.board.getCell(row, col);
				s.append(code == TicTacToe.CROSS ? 'X' : code == TicTacToe.CIRCLE ? 'O' : '.');
			}
		}
		return s.toString();
	}

	/** The key of the first open cell. */
	static String openKey(TicTacToe m) {
		// This indexes the nine cells without slashes. For example, "X.." gives index 1 and key
		// '2'. A full board gives '0'.
		return String.valueOf((char) ('1' + cells(m).replace("/", "").indexOf('.')));
	}

	static int count(String s, char c) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) if (s.charAt(i) == c) n++;
		return n;
	}

	static String message(GridScreen board) throws Exception {
		// The field is read by reflection; renaming it makes this throw NoSuchFieldException.
		Field f = GridScreen.class.getDeclaredField("message");
		f.setAccessible(true);
		return (String) f.get(board);
	}
}
