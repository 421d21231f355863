/*
 * Checks the Settings form and Confirm Move through the headless phone. OK keeps the choices and
 * starts a new game. Cancel puts the form back to the settings in force. The confirm form places a
 * mark only on OK.
 */
package net.sf.j2me.game;

import static net.sf.j2me.game.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.CommandForm;
import unnamed.SettingsForm;
import unnamed.TicTacToeBoard;

public class SettingsTest {

	@Test
	public void okKeepsTheChoicesAndStartsANewGame() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, 1, false, false, 0);
		assertEquals(".../.../...", cells(m));
		keys(m, "51");
		assertEquals("O../.X./...", cells(m));
	}

	@Test
	public void cancelPutsTheFormBackAndTheGameGoesOn() throws Exception {
		TicTacToe m = toBoard(start());
		String before = cells(m);
		m.commandAction(m.settingsCommand, m.board);
		SettingsForm form = shown(m, SettingsForm.class);
		form.setOpponent((byte) 1);
		form.setGoFirst(true);
		form.setConfirmMove(true);
		form.setDifficulty((byte) 2);
		form.commandAction(form.cancelCommand, form);
		shown(m, TicTacToeBoard.class);
		assertEquals(before, cells(m));
		// The form shows the settings in force again, which here are the defaults.
		assertEquals(0, form.getOpponent());
		assertFalse(form.isGoFirst());
		assertFalse(form.isConfirmMove());
		assertEquals(0, form.getDifficulty());
		// The phone still answers a pick after Cancel.
		keys(m, openKey(m));
		assertEquals(2, count(cells(m), 'X'));
		assertEquals(1, count(cells(m), 'O'));
	}

	@Test
	public void confirmMoveAsksBeforeTheMarkIsPlaced() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, 1, false, true, 0);
		keys(m, "5");
		CommandForm ask = shown(m, CommandForm.class);
		ask.commandAction(ask.cancelCommand, ask);
		shown(m, TicTacToeBoard.class);
		assertEquals(".../.../...", cells(m));

		keys(m, "5");
		ask = shown(m, CommandForm.class);
		ask.commandAction(ask.okCommand, ask);
		shown(m, TicTacToeBoard.class);
		assertEquals(".../.X./...", cells(m));
		// The middle is now taken, so no confirm form appears and the board stays as it was.
		keys(m, "5");
		shown(m, TicTacToeBoard.class);
	}
}
