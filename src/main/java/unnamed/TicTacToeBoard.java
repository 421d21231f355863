/*
 * Tic-tac-toe board that draws circle and cross codes with cached sprites and marks a winning
 * line. findWinner scans the 3 by 3 cells and records the end cells of the winning line in shared
 * fields. paintContent runs it after the normal board paint, and drawWinningLine turns those cells
 * into pixel points. getResult maps the same scan to an outcome code.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import net.sf.j2me.game.TicTacToe;

public final class TicTacToeBoard extends NumpadGrid {

	/**
	 * Sized to the cells at first use; reset drops them so a new cell size takes effect.
	 */
	private Sprite circleRenderer;
	private Sprite crossRenderer;

	// winning line parameters

	private int startRow = -1;
	private int startCol = -1;
	private int endRow = -1;
	private int endCol = -1;

	public TicTacToeBoard(TicTacToe midlet) {
		super(midlet, true);
	}

	// Generic sprite creation/access

	private Sprite getCircleRenderer() {
		if (circleRenderer == null)
			circleRenderer = createCircleRenderer();
		return circleRenderer;
	}

	private Sprite getCrossRenderer() {
		if (crossRenderer == null)
			crossRenderer = createCrossRenderer();
		return crossRenderer;
	}

	private Sprite createCircleRenderer() {
		return new CircleRenderer(cellWidth, cellHeight, colorDisplay);
	}

	private Sprite createCrossRenderer() {
		return new CrossSprite(cellWidth, cellHeight, colorDisplay);
	}

	// Board rendering

	@Override
	public final void drawCell(Graphics g, short code, int x, int y) {

		// Codes other than CIRCLE and CROSS draw nothing, leaving the cleared cell.
		if (code == TicTacToe.CIRCLE)
			getCircleRenderer().drawCentered(g, x, y);
		else if (code == TicTacToe.CROSS)
			getCrossRenderer().drawCentered(g, x, y);
	}

	// Winner determination

	public final short findWinner() {

		// Returns the winning code, 0 while no line is complete and a cell is empty, or -1 for a
		// full board with no line. Rows are tested first, then columns, then both diagonals, and
		// the first match wins. Only indices 0 to 2 are read, so the cells must be at least 3 by
		// 3.
		short winningCode = 0;
		final short[][] b = cells;
		final short c00 = b[ 0][ 0];
		final short c01 = b[ 0][ 1];
		final short c02 = b[ 0][ 2];
		final short c10 = b[ 1][ 0];
		final short c11 = b[ 1][ 1];
		final short c12 = b[ 1][ 2];
		final short c20 = b[ 2][ 0];
		final short c21 = b[ 2][ 1];
		final short c22 = b[ 2][ 2];
		int openCellCount = 0;

		// start out assuming no winner
		startRow = -1;
		startCol = -1;
		endRow   = -1;
		endCol   = -1;

		if (c00 != 0 && c00 == c01 && c01 == c02) {
			winningCode = c00;
			startRow = 0;
			startCol = 0;
			endRow   = 0;
			endCol   = 2;
		} else if (c10 != 0 && c10 == c11 && c11 == c12) {
			winningCode = c10;
			startRow = 1;
			startCol = 0;
			endRow   = 1;
			endCol   = 2;
		} else if (c20 != 0 && c20 == c21 && c21 == c22) {
			winningCode = c20;
			startRow = 2;
			startCol = 0;
			endRow   = 2;
			endCol   = 2;
		} else if (c00 != 0 && c00 == c10 && c10 == c20) {
			winningCode = c00;
			startRow = 0;
			startCol = 0;
			endRow   = 2;
			endCol   = 0;
		} else if (c01 != 0 && c01 == c11 && c11 == c21) {
			winningCode = c01;
			startRow = 0;
			startCol = 1;
			endRow   = 2;
			endCol   = 1;
		} else if (c02 != 0 && c02 == c12 && c12 == c22) {
			winningCode = c02;
			startRow = 0;
			startCol = 2;
			endRow   = 2;
			endCol   = 2;
		} else if (c00 != 0 && c00 == c11 && c11 == c22) {
			winningCode = c11;
			startRow = 0;
			startCol = 0;
			endRow   = 2;
			endCol   = 2;
		} else if (c02 != 0 && c02 == c11 && c11 == c20) {
			winningCode = c11;
			startRow = 0;
			startCol = 2;
			endRow   = 2;
			endCol   = 0;
		} else {
			// Counts rows that hold an empty cell, stopping at the first one in each row; only
			// zero versus nonzero matters.
			for (int i = 0; i < b.length; i++) {
				final short[] row = b[i];

				for (int j = 0; j < row.length; j++) {
					final short q = row[j];

					if (q == 0) {
						openCellCount++;
						break;
					}
				}
			}
			if (openCellCount == 0)
				winningCode = -1;
		}
		return winningCode;
	}

	@Override
	public final short getResult() {

		short code = findWinner();

		// No winner yet gives -1, a circle or cross win gives 1, a draw gives 0, and any other
		// code falls back to the inherited result.
		if (code == 0)
			return -1;
		else if (code == TicTacToe.CIRCLE)
			return 1;
		else if (code == TicTacToe.CROSS)
			return 1;
		else if (code == -1)
			return 0;
		else
			return super.getResult();
	}

	@Override
	public final void paintContent(Graphics g) {
		super.paintContent(g);
		// Drawn after the board, so the line lies over the cells and any message.
		drawWinningLine(g);
	}

	/**
	 * Renders the winning line.
	 */
	private void drawWinningLine(Graphics g) {

		short code = findWinner();

		if (code == 0 || code == -1) return;

		int cw = cellWidth;
		int ch = cellHeight;
		int cw2 = cw >> 1;
		int cw4 = cw >> 2;
		int ch2 = ch >> 1;
		int ch4 = ch >> 2;
		// Points start a quarter into a cell. Along the line's direction the far end is pushed
		// half a cell further, reaching three quarters into the last cell. Across it, both ends
		// shift a quarter more, onto the cell centre. For a top-row win with 57-pixel cells, gap 1
		// and origin (0, 16), x runs from 15 to 131 + 28 = 159 and y stays at 31 + 14 = 45.
		int x = originX + gap + cw4;
		int y = originY + gap + ch4;
		int x1 = x + startCol * (cw + gap);
		int y1 = y + startRow * (ch + gap);
		int x2 = x + endCol * (cw + gap);
		int y2 = y + endRow * (ch + gap);

		if (startCol < endCol) {
			x2 += cw2;          // end point moves to three quarters of the cell
		} else if (startCol == endCol) {
			x1 += cw4;          // center line over cell
			x2 += cw4;
		} else if (startCol > endCol) {
			x1 += cw2;          // start point moves to three quarters of the cell
		}

		if (startRow < endRow) {
			y2 += ch2;          // end point moves to three quarters of the cell
		} else if (startRow == endRow) {
			y1 += ch4;          // center line over cell
			y2 += ch4;
		} else if (startRow > endRow) {
			y1 += ch2;          // start point moves to three quarters of the cell
		}

		ThickLine ln = new ThickLine(new Point(x1, y1), new Point(x2, y2));
		ln.stroke = new Pen(Graphics.SOLID, Color.MAGENTA);
		ln.stroke.width = 6;
		ln.draw(g);
	}

	@Override
	public final void reset() {
		super.reset();
		// cached renderers are rebuilt on next use
		circleRenderer = null;
		crossRenderer  = null;
	}
}
