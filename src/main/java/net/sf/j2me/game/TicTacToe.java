/*
 * Plays tic tac toe on a 3 by 3 board, for two players or for one player against the phone. A pick
 * goes from cellSelected through confirm, or straight to play. place writes the mark, flips turn
 * and sets any end message. Against the phone, each pick is answered by phoneMove while the game
 * is still open. The move finders write trial marks into the live board and clear each one before
 * going on.
 */
package net.sf.j2me.game;

import java.util.Random;

import net.sf.j2me.midlet.game.BoardGameMidlet;
import unnamed.GridScreen;
import unnamed.Slot;
import unnamed.TicTacToeBoard;

/**
 * Tic Tac Toe for two players, or for a player against the phone.
 */
public final class TicTacToe extends BoardGameMidlet
{	public static final short CROSS = -2;
	public static final short CIRCLE = 4;
	
	// SettingsForm codes
	public static final byte PHONE = 0;
	public static final byte INTERMEDIATE = 1;
	public static final byte EXPERT = 2;
	
	private static final String TITLE =
		"Tic Tac Toe\n\n"
		+ "Three of your marks in a row, across, down or diagonally, win the game.";
	private static final String CONTENTS =
		"How to play\n\n"
		+ "Crosses go first, then circles and crosses take turns. A row, a column or a diagonal "
		+ "of three marks wins; a full board with no line is a draw.\n\n"
		+ "Keys 1 to 9 pick the cells as they lie on the keypad: 1 2 3 the top row, 4 5 6 the "
		+ "middle and 7 8 9 the bottom. On a keyboard q w e, a s d and z x c do the same. The "
		+ "arrows move the cursor and FIRE picks the cell under it; on a touch screen, tap a "
		+ "cell. A taken cell can't be picked.\n\n"
		+ "New Game empties the board. Settings chooses the opponent, the phone or another "
		+ "player; against the phone, I go first gives you the crosses, and the level is Novice, "
		+ "Intermediate or Expert. Confirm Move asks before each of your marks is placed. "
		+ "Contents shows this text, About the version. Exit keeps the game for the next start.";
	private static final String ABOUT =
		"Tic Tac Toe\nVersion 1.0.0\n\nA game for MIDP 2.0 phones.";
	
	private final Random random = new Random();
	/**
	 * Written by search as each level returns; phoneMove reads it right after the outermost call.
	 */
	private int bestCell;
	
	public TicTacToe()
	{	super("TicTacToe", TITLE, CONTENTS, ABOUT);
	}
	
	public GridScreen createBoard()
	{	return new TicTacToeBoard(this);
	}
	
	private short winner()
	{	return ((TicTacToeBoard) this.board).findWinner();
	}
	
	public void newGame()
	{	this.board.reset();
		this.turn = CROSS;
		// The phone opens with the crosses when the player doesn't go first.
		if (this.opponent == PHONE && !this.goFirst) this.phoneMove();
		this.board.refresh();
	}
	
	public void resume()
	{	this.showResult();
		this.board.refresh();
	}
	
	public void cellSelected(Slot slot)
	{	// after the end, and on a taken cell, a pick changes nothing
		// findWinner gives 0 while the game is open, and a non-zero cell holds a mark.
		if (this.winner() != 0 || this.board.getCell(slot.row, slot.column) != 0) return;
		if (this.confirmMove) this.confirm(slot);
		else this.play(slot);
	}
	
	public void play(Slot slot)
	{	this.place(slot.row, slot.column);
		if (this.opponent == PHONE && this.winner() == 0) this.phoneMove();
	}
	
	private void place(int row, int col)
	{	this.board.setCell(row, col, this.turn);
		this.turn = other(this.turn);
		this.showResult();
	}
	
	private void showResult()
	{	short winner = this.winner();
		if (winner == 0) return;
		// A result of -1 means a draw. Against the phone, the player's mark is CROSS when going
		// first, else CIRCLE.
		if (winner == -1) this.board.setMessage("Draw!");
		else if (this.opponent != PHONE) this.board.setMessage(winner == CROSS ? "Crosses win!" : "Circles win!");
		else this.board.setMessage(winner == (this.goFirst ? CROSS : CIRCLE) ? "You win!" : "You lose!");
	}
	
	private static short other(short mark)
	{	return mark == CROSS ? CIRCLE : CROSS;
	}
	
	private void phoneMove()
	{	int cell = -1;
		if (this.difficulty == EXPERT)
		{	this.search(this.turn);
			cell = this.bestCell;
		}
		else if (this.difficulty == INTERMEDIATE)
		{	cell = this.winningCell(this.turn);
			// With no winning cell, the phone blocks the other mark's win.
			if (cell < 0) cell = this.winningCell(other(this.turn));
		}
		// A level other than Expert or Intermediate, and an Intermediate turn with no win or
		// block, takes a random open cell.
		if (cell < 0) cell = this.randomCell();
		// The cell index is row * 3 + column, so 7 is row 2, column 1.
		this.place(cell / 3, cell % 3);
	}
	
	/**
	 * An open cell (row * 3 + column) where mark completes a line, or -1.
	 */
	private int winningCell(short mark)
	{	for (int i = 0; i < 9; i++)
		{	if (this.board.getCell(i / 3, i % 3) != 0) continue;
			this.board.setCell(i / 3, i % 3, mark);
			boolean wins = this.winner() == mark;
			// The trial mark is cleared before any return, so the board is left as it was found.
			this.board.setCell(i / 3, i % 3, (short) 0);
			if (wins) return i;
		}
		return -1;
	}
	
	private int randomCell()
	{	int open = 0;
		for (int i = 0; i < 9; i++) if (this.board.getCell(i / 3, i % 3) == 0) open++;
		// pick counts open cells only: with open cells 2, 5 and 7 and a pick of 1, the scan below
		// returns 5.
		int pick = this.random.nextInt(open);
		for (int i = 0; ; i++)
		{	if (this.board.getCell(i / 3, i % 3) == 0 && pick-- == 0) return i;
		}
	}
	
	/**
	 * The best outcome that mark, moving next, can force: 1 a win, 0 a draw, -1 a loss. Each level
	 * sets bestCell to its best move as it returns, so the outermost call leaves its own there.
	 */
	private int search(short mark)
	{	int best = -2;
		int cell = -1;
		for (int i = 0; i < 9 && best < 1; i++)
		{	if (this.board.getCell(i / 3, i % 3) != 0) continue;
			this.board.setCell(i / 3, i % 3, mark);
			short winner = this.winner();
			// The opponent's best outcome from here, negated, is this move's value: an opponent
			// win of 1 scores -1 for mark.
			int value = winner == mark ? 1 : winner == -1 ? 0 : -this.search(other(mark));
			this.board.setCell(i / 3, i % 3, (short) 0);
			if (value > best)
			{	best = value;
				cell = i;
			}
		}
		// Set after the loop because the recursive calls above overwrite bestCell.
		this.bestCell = cell;
		return best;
	}
}
