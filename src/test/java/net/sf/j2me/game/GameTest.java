/*
 * Drives the whole midlet in the headless phone through Phone's helpers: keys, cursor moves, taps
 * and commands. It then checks the board as X/O/. rows, the end message and the painted pixels.
 * Keys 1 to 9 and q to c name cells as they lie on a keypad.
 */
package net.sf.j2me.game;

import static net.sf.j2me.game.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.GridScreen;
import unnamed.TicTacToeBoard;

public class GameTest {

	private static final int ANOTHER_PLAYER = 1;

	@Test
	public void startShowsTheTitleThenTheBoardWhereThePhoneOpens() throws Exception {
		TicTacToe m = start();
		toBoard(m);
		// The settings a start gives have the phone open with one cross; the player's pick then
		// draws its reply.
		assertEquals(1, count(cells(m), 'X'));
		assertEquals(0, count(cells(m), 'O'));
		keys(m, openKey(m));
		assertEquals(2, count(cells(m), 'X'));
		assertEquals(1, count(cells(m), 'O'));
	}

	@Test
	public void twoPlayersAlternateAndALineWins() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, ANOTHER_PLAYER, false, false, 0);
		assertEquals(".../.../...", cells(m));
		// 1 puts a cross top left and a a circle middle left; the repeated 1 hits a taken cell and
		// is ignored.
		keys(m, "1a");
		keys(m, "1");
		keys(m, "ws3");
		assertEquals("XXX/OO./...", cells(m));
		assertEquals("Crosses win!", message(m.board));
		// A won game is painted with magenta pixels.
		assertTrue(magentaPixels(m.board) > 0);
		keys(m, "9");
		assertEquals("XXX/OO./...", cells(m));

		m.commandAction(m.newGameCommand, m.board);
		assertEquals(".../.../...", cells(m));
		assertNull(message(m.board));
		assertEquals(0, magentaPixels(m.board));
		m.board.keyReleased(m.board.getKeyCode(Canvas.RIGHT));
		m.board.keyReleased(m.board.getKeyCode(Canvas.FIRE));
		m.board.keyReleased(m.board.getKeyCode(Canvas.DOWN));
		m.board.keyReleased(m.board.getKeyCode(Canvas.FIRE));
		tap(m.board, 2, 2);
		assertEquals("X../O../..X", cells(m));
		// c hits the taken bottom-right cell, 5 puts a circle in the middle and 3 a cross top
		// right.
		keys(m, "c53");
		assertEquals("X.X/OO./..X", cells(m));
		keys(m, "6");
		assertEquals("Circles win!", message(m.board));
	}

	@Test
	public void aFullBoardWithNoLineIsADraw() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, ANOTHER_PLAYER, false, false, 0);
		// Marks alternate from a cross: 1 X, 2 O, 3 X, 5 O, 4 X, 6 O, 8 X, 7 O, 9 X fills the
		// board with no line.
		keys(m, "123546879");
		assertEquals("XOX/XOO/OXX", cells(m));
		assertEquals("Draw!", message(m.board));
	}

	@Test
	public void thePlayerWhoGoesFirstPlacesTheFirstCross() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, TicTacToe.PHONE, true, false, 0);
		assertEquals(".../.../...", cells(m));
		keys(m, "5");
		// Index 5 of the row string is the middle cell, coming after row 0 and its slash.
		assertEquals('X', cells(m).charAt(5));
		assertEquals(1, count(cells(m), 'O'));
	}

	@Test
	public void intermediateTakesItsWinElseBlocks() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, TicTacToe.PHONE, false, false, TicTacToe.INTERMEDIATE);
		// the phone has crosses: after the player's 5 it can win at 3, and must not block at 6
		position(m, new short[][] {{-2, -2, 0}, {4, 0, 0}, {0, 0, 0}});
		keys(m, "5");
		assertEquals("XXX/OO./...", cells(m));
		assertEquals("You lose!", message(m.board));

		m.commandAction(m.newGameCommand, m.board);
		position(m, new short[][] {{-2, 0, 0}, {0, 4, 0}, {0, 0, -2}});
		// Circles now threaten 6 and crosses have no line to finish, so the phone blocks at 6.
		keys(m, "4");
		assertEquals("X../OOX/..X", cells(m));
	}

	@Test
	public void expertNeverLoses() throws Exception {
		TicTacToe m = toBoard(start());
		settings(m, TicTacToe.PHONE, true, false, TicTacToe.EXPERT);
		// The player takes crosses first on an empty board, then circles after the phone's opening
		// move.
		assertEquals(0, playerWins(m, TicTacToe.CROSS));
		settings(m, TicTacToe.PHONE, false, false, TicTacToe.EXPERT);
		assertEquals(0, playerWins(m, TicTacToe.CIRCLE));
	}

	/** Plays every open cell from the current position on, and counts the player's wins. */
	private static int playerWins(TicTacToe m, short player) {
		short[][] saved = new short[3][];
		for (int row = 0; row < 3; row++) saved[row] = m.board.cells[row].clone();
		int wins = 0;
		for (int i = 0; i < 9; i++) {
			if (saved[i / 3][i % 3] != 0) continue;
			// A key places the player's mark and, while the game goes on, the phone's reply; a
			// game still open after both is explored further.
			m.board.keyReleased('1' + i);
			short winner = ((TicTacToeBoard) m.board).findWinner();
			if (winner == player) wins++;
			else if (winner == 0) wins += playerWins(m, player);
			m.board.setCells(saved);
			// turn is set back to the player's mark along with the board before the next cell is
			// tried.
			m.turn = player;
		}
		return wins;
	}

	private static void position(TicTacToe m, short[][] cells) {
		m.board.setCells(cells);
		m.turn = TicTacToe.CIRCLE;
	}

	private static void tap(GridScreen board, int row, int col) {
		// The pixel centre of the cell: with originX 0, gap 2, cellWidth 20 and column 2, it is 0
		// + 2 + 44 + 10 = 56.
		board.pointerReleased(board.originX + board.gap + col * (board.cellWidth + board.gap) + board.cellWidth / 2,
				board.originY + board.gap + row * (board.cellHeight + board.gap) + board.cellHeight / 2);
	}

	private static int magentaPixels(GridScreen board) {
		Image image = Image.createImage(board.getWidth(), board.getHeight());
		board.paint(image.getGraphics());
		int[] rgb = new int[board.getWidth() * board.getHeight()];
		image.getRGB(rgb, 0, board.getWidth(), 0, 0, board.getWidth(), board.getHeight());
		int n = 0;
		// The mask drops alpha, so only the colour is compared.
		for (int i = 0; i < rgb.length; i++) if ((rgb[i] & 0xFFFFFF) == 0xFF00FF) n++;
		return n;
	}
}
