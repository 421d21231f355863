/*
 * Checks that Exit saves the game and that a restart in the same phone reads it back. A record
 * that can't be read gives a fresh game.
 */
package net.sf.j2me.game;

import static net.sf.j2me.game.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SavedGameTest {

	@Test
	public void aHalfPlayedGameComesBackAfterExit() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, 1, true, false, 2);
		// With two players, 5 puts a cross in the middle and 1 a circle top left, so crosses move
		// next after the restart.
		keys(m, "51");
		m.commandAction(m.exitCommand, m.board);

		TicTacToe again = toBoard(restart());
		assertNotSame(m, again);
		assertEquals("O../.X./...", cells(again));
		assertEquals(1, again.settings.getOpponent());
		assertTrue(again.settings.isGoFirst());
		assertEquals(2, again.settings.getDifficulty());
		keys(again, "9");
		assertEquals("O../.X./..X", cells(again));
	}

	@Test
	public void aFinishedGameShowsItsEndAgain() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, 1, false, false, 0);
		// 1 4 2 5 3 gives crosses the top row; the win survives the restart and still blocks
		// picks.
		keys(m, "14253");
		m.commandAction(m.exitCommand, m.board);

		TicTacToe again = toBoard(restart());
		assertEquals("Crosses win!", message(again.board));
		keys(again, "9");
		assertEquals("XXX/OO./...", cells(again));
	}

	@Test
	public void aRecordThatCannotBeReadGivesAFreshGame() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, 1, false, false, 0);
		keys(m, "5");
		m.commandAction(m.exitCommand, m.board);
		RecordStore store = RecordStore.openRecordStore("TicTacToe", false);
		store.setRecord(1, new byte[] {0x12, 0x34, 0, 1, 0}, 0, 5);
		store.closeRecordStore();

		TicTacToe again = toBoard(restart());
		// These are the form's defaults: the phone opens with one cross.
		assertEquals(0, again.settings.getOpponent());
		assertEquals(1, count(cells(again), 'X'));
		assertEquals(0, count(cells(again), 'O'));
	}
}
