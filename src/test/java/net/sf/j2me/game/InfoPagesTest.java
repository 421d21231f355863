/*
 * Checks the information pages through the headless phone. Contents is paged in a TextReader and
 * left by going past either end. About is a form whose Back returns to the board.
 */
package net.sf.j2me.game;

import static net.sf.j2me.game.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import unnamed.TextForm;
import unnamed.TextReader;
import unnamed.TicTacToeBoard;

public class InfoPagesTest {

	@Test
	public void contentsTurnsPagesAndReturnsToTheBoard() throws Exception {
		TicTacToe m = toBoard(start());
		m.commandAction(m.contentsCommand, m.board);
		TextReader reader = shown(m, TextReader.class);
		int pages = 1;
		// Next is pressed until the reader gives way to another screen, at most 19 times; pages -
		// 1 counts the presses.
		while (m.getDisplay().getCurrent() == reader && pages < 20) {
			reader.keyReleased(reader.getKeyCode(Canvas.RIGHT));
			// Waits only for the phone to finish handling the key; any screen will do.
			shown(m, Object.class);
			pages++;
		}
		shown(m, TicTacToeBoard.class);
		assertTrue("pages: " + (pages - 1), pages - 1 > 1);

		// DOWN jumps to the last page, so Next leaves; UP to the first, so Back leaves
		m.commandAction(m.contentsCommand, m.board);
		reader = shown(m, TextReader.class);
		reader.keyReleased(reader.getKeyCode(Canvas.DOWN));
		reader.keyReleased(reader.getKeyCode(Canvas.RIGHT));
		shown(m, TicTacToeBoard.class);
		m.commandAction(m.contentsCommand, m.board);
		reader = shown(m, TextReader.class);
		reader.keyReleased(reader.getKeyCode(Canvas.DOWN));
		reader.keyReleased(reader.getKeyCode(Canvas.UP));
		reader.keyReleased(reader.getKeyCode(Canvas.LEFT));
		shown(m, TicTacToeBoard.class);
	}

	@Test
	public void aboutShowsTheVersionAndGoesBack() throws Exception {
		TicTacToe m = toBoard(start());
		m.commandAction(m.aboutCommand, m.board);
		TextForm about = shown(m, TextForm.class);
		assertEquals("About", about.getTitle());
		// The About text sits in the form's first item.
		assertTrue(((StringItem) about.get(0)).getText().indexOf("Version 1.0.0") > 0);
		about.commandAction(about.backCommand, about);
		shown(m, TicTacToeBoard.class);
	}
}
