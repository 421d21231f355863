/*
 * Abstract canvas for a grid board of short cell codes, with a cursor moved by keys or taps and an
 * optional centered message. The constructor checks the sizes, zeroes the cells and computes a
 * centered layout. paintContent then draws the background, grid lines, cursor, each cell through
 * the subclass's drawCell, and any message. Key and tap handling move the cursor through
 * moveCursor, which refreshes the screen. FIRE or a tap passes a Slot snapshot to each registered
 * BoardGameMidlet's cellSelected. The rows and columns fields must match the cells array, which is
 * sized on the first setCells.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import net.sf.j2me.midlet.AbstractMidlet;
import net.sf.j2me.midlet.game.BoardGameMidlet;

public abstract class GridScreen extends KeyStateCanvas {

	public static final Color messageColor = new Color(128);

	/**
	 * Indexed [row][column] and cleared to zero by setCells(null).
	 */
	public short[][] cells;

	public int rows;
	public int columns;

	private Pen gridStyle;
	private final Vector listeners = new Vector();

	/*
	 * Main properties of the board.
	 */

	public int cursorRow = -1;
	/**
	 * When both are -1 there is no cursor, so drawCursor and fireCellSelected do nothing and the
	 * arrow keys start from a corner.
	 */
	public int cursorCol = -1;

	public int cellHeight;
	public int cellWidth;
	/**
	 * These are pixel positions and sizes of the whole board, including the gap lines on every
	 * side, and all of them are set by computeLayout.
	 */
	public int originX;
	public int originY;
	public int boardWidth;
	public int boardHeight;

	public boolean colorDisplay;

	private Color background;

	/**
	 * Width of the lines between cells. Layout, hit testing and drawing all step by cell size plus
	 * gap.
	 */
	public int gap = 1;
	public boolean cursorRounded = true;
	private String message;

	public GridScreen(AbstractMidlet midlet, int numRows, int numCols, boolean equalize) {

		super();

		if (midlet == null) throw new IllegalArgumentException("owner required");
		if (numRows <= 0) throw new IllegalArgumentException("rows must be positive");
		if (numCols <= 0) throw new IllegalArgumentException("columns must be positive");
		rows   = numRows;
		columns = numCols;
		colorDisplay = midlet.getDisplay().isColor();
		clearCells();
		relayout(equalize);
	}

	/**
	 * Copies v row by row into cells, allocating cells at the current rows by columns on first
	 * use. A null v zeroes every cell and a null row in v is skipped. Longer input rows or columns
	 * are cut to fit, and any cells that v does not reach keep their old values.
	 */
	public final void setCells(short[][] v) {
		final int rows    = this.rows;
		final int columns = this.columns;

		if (cells == null) {
			cells = new short[rows][columns];
		}
		if (v == null) {
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < columns; j++) {
					cells[i][j] = 0;
				}
			}
			return;
		}
		final int min = Math.min(cells.length ,v.length);

		for (int i = 0; i < min; i++) {
			final short[] src = v[i];

			if (src == null) continue;
			{
				final short[] dst = cells[i];
				System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
			}
		}
	}

	public final short getCell(int row, int col) {
		return cells[row][col];
	}

	public final void setCell(int row, int col, short value) {
		cells[row][col] = value;
	}

	/**
	 * Created once with its width equal to gap at that moment, so later changes to gap do not
	 * reach it.
	 */
	public final Pen getGridStyle() {

		if (gridStyle == null) {
			gridStyle = new Pen(Graphics.SOLID, Color.GRAY);
			gridStyle.width = gap;
		}
		return gridStyle;
	}

	/**
	 * Renders the grid over the supplied surface.
	 */
	public final void drawGrid(Graphics g) {

		Pen st = getGridStyle();
		int lineWidth = st.width;

		if (lineWidth <= 0) return;
		{
			final int x    = originX;
			final int y    = originY;
			final int x2   = x + boardWidth - 1;
			final int y2   = y + boardHeight - 1;
			final int gw   = cellWidth + gap;
			final int gh   = cellHeight + gap;

			g.setColor(st.color.value);
			g.setStrokeStyle(st.style);
			// A line wider than one pixel is drawn as lineWidth parallel one-pixel lines, each
			// offset one more pixel right or down. Lines repeat every cell-plus-gap pixels from
			// the origin; with cellWidth 57, gap 1 and origin 0, vertical lines for three columns
			// fall at 0, 58, 116 and 174, which is x2.
			for (int i = 0; i < lineWidth; i++) {

				for (int m = x; m <= x2; m += gw) g.drawLine(m + i, y, m + i, y2);
				for (int n = y; n <= y2; n += gh) g.drawLine(x, n + i, x2, n + i);
			}
		}
	}

	/**
	 * Renders the cursor over the supplied surface.
	 */
	public final void drawCursor(Graphics g) {

		final int row = cursorRow;
		final int col = cursorCol;
		final int gw  = cellWidth + gap;
		final int gh  = cellHeight + gap;
		// The cursor box starts on the grid line at the cell's top-left corner and spans the cell
		// plus one gap.
		final int x   = originX + (col * gw);
		final int y   = originY + (row * gh);

		if (row < 0 || col < 0) return;
		{
			g.setColor(Color.BLACK.value);
			g.setStrokeStyle(Graphics.DOTTED);
			g.drawRect(x, y, gw, gh);
			// Two dotted rounded rectangles, inset by one and two pixels, thicken the cursor.
			if (cursorRounded) {
				g.drawRoundRect(x + 1, y + 1, gw - 2, gh - 2, 5, 5);
				g.drawRoundRect(x + 2, y + 2, gw - 4, gh - 4, 5, 5);
			}
		}
	}

	public final void drawCells(Graphics g) {

		final int rows         = this.rows;
		final int columns      = this.columns;
		final int cw           = this.cellWidth;
		final int ch           = this.cellHeight;
		// setClip replaces the clip rather than narrowing it, so the caller's clip is saved here
		// and restored after the loop.
		final int prevClipX    = g.getClipX();
		final int prevClipY    = g.getClipY();
		final int prevClipW    = g.getClipWidth();
		final int prevClipH    = g.getClipHeight();
		{
			/*
			 * Render the cell icons over the checkerboard.
			 */

			for (int i = 0, y = originY + gap; i < rows; i++, y += ch + gap)
				for (int j = 0, x = originX + gap; j < columns; j++, x += cw + gap) {
					final short code = getCell(i, j);

					// establish clipping rectangle for current cell

					g.setClip(x, y, cw, ch);
					// Each cell's content starts one gap past the line before it. It is clipped to
					// the cell so drawCell cannot paint over neighbouring cells or grid lines.
					drawCell(g, code, x, y);
				}
		}
		/*
		 * Restore the graphics context to its previous state
		 * before exiting.
		 */

		g.setClip(prevClipX, prevClipY, prevClipW, prevClipH);
	}

	/**
	 * Receives the top-left content corner of the cell, with the clip already set to that cell.
	 */
	public abstract void drawCell(Graphics g, short code, int x, int y);

	@Override
	public void paintContent(Graphics g) {

		// clear background

		g.setColor(getBackground().value);
		// The board area is cleared before the size checks, so an unsized screen still gets its
		// background.
		g.fillRect(originX, originY, boardWidth, boardHeight);
		if (getWidth() == 0 || getHeight() == 0)
			return; // screen size must be known before anything is drawn
		if (rows == 0 || columns == 0)
			return;

		// This order sets the layering: cell contents cover the cursor, and the message covers
		// everything.
		drawGrid(g);
		drawCursor(g);
		drawCells(g);
		if (hasMessage()) drawMessage(g);
	}

	@Override
	public void keyReleased(int keyCode) {

		if (!isShown()) return;
		super.keyReleased(keyCode);

		final int rows = this.rows;
		final int columns = this.columns;
		int row = cursorRow;
		int col = cursorCol;

		// Arrow keys move one cell and wrap. Leaving the board vertically continues in the
		// previous or next column, and leaving it horizontally continues in the previous or next
		// row; with three rows, UP from row 0 column 1 goes to row 2 column 0. With no cursor at
		// (-1, -1), UP and LEFT land on the last cell and DOWN and RIGHT land on the first.
		switch (getGameAction(keyCode)) {

			case Canvas.UP:
				row--;
				if (row < 0) {
					row = rows - 1;
					col--;
					if (col < 0) col = columns - 1;
				}
				if (col < 0) col = 0; // clamp an unset column
				moveCursor(row, col);
				break;

			case Canvas.LEFT:
				col--;
				if (col < 0) {
					col = columns - 1;
					row--;
					if (row < 0) row = rows - 1;
				}
				if (row < 0) row = 0; // clamp an unset row
				moveCursor(row, col);
				break;

			case Canvas.RIGHT:
				col++;
				if (col >= columns) {
					col = 0;
					row++;
					if (row >= rows) row = 0;
				}
				if (row < 0) row = 0; // clamp an unset row
				moveCursor(row, col);
				break;

			case Canvas.DOWN:
				row++;
				if (row >= rows) {
					row = 0;
					col++;
					if (col >= columns) col = 0;
				}
				if (col < 0) col = 0; // clamp an unset column
				moveCursor(row, col);
				break;

			case Canvas.FIRE:
				fireCellSelected(true);
				break;
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (!isShown()) return;
		super.pointerReleased(x, y);

		int x1 = originX;
		int y1 = originY;
		int x2 = x1 + boardWidth - 1;
		int y2 = y1 + boardHeight - 1;

		// Taps outside the board are ignored.
		if (x < x1 || x > x2 || y < y1 || y > y2)
			; // out of bounds
		else {
			// The minus one skips the leading grid line. With origin y 16, cellHeight 57 and gap
			// 1, a tap at y 80 gives (80 - 16 - 1) / 58 = 1, the second row.
			int row = (y - y1 - 1) / (cellHeight + gap);
			int col = (x - x1 - 1) / (cellWidth + gap);

			moveCursor(row, col);
			fireCellSelected(true);
		}
	}

	public final void addListener(BoardGameMidlet listener) {

		// Duplicates are ignored, so each listener is called at most once per event.
		if (listeners.contains(listener)) return;
		listeners.addElement(listener);
	}

	public final void removeListener(BoardGameMidlet listener) {
		listeners.removeElement(listener);
	}

	// Various event notifications

	public final void fireCellSelected(boolean commit) {

		final int row = cursorRow;
		final int col = cursorCol;

		if (row < 0 || col < 0) return;
		{
			// One Slot is built and passed to every listener in the order they were registered.
			final Slot slot = new Slot(this, row, col, getCell(row, col));

			for (Enumeration elements = listeners.elements(); elements.hasMoreElements(); ) {
				final BoardGameMidlet listener = (BoardGameMidlet) elements.nextElement();

				listener.cellSelected(slot);
			}
			if (commit) refresh();
		}
	}

	public final void fireCellCleared(boolean commit) {

		final int row = cursorRow;
		final int col = cursorCol;

		{
			final Slot slot = new Slot(this, row, col, getCell(row, col));

			for (Enumeration elements = listeners.elements(); elements.hasMoreElements(); ) {
				elements.nextElement();
			}
			if (commit) refresh();
		}
	}

	public final void fireCellChanged(boolean commit) {

		final int row = cursorRow;
		final int col = cursorCol;

		if (row < 0 || col < 0) return;
		{
			final Slot slot = new Slot(this, row, col, getCell(row, col));

			for (Enumeration elements = listeners.elements(); elements.hasMoreElements(); ) {
				elements.nextElement();
			}
			if (commit) refresh();
		}
	}

	/**
	 * Moves the cursor to the cell and tells the listeners it was selected, as FIRE and a tap do.
	 */
	public final void selectCell(int row, int col) {
		// moveCursor already refreshes, so the selection is reported without a second refresh.
		moveCursor(row, col);
		fireCellSelected(false);
	}

	public final void setCursor(int row, int col) {
		cursorRow = row;
		cursorCol = col;
	}

	/**
	 * Notifies listeners before and after moving the cursor.
	 */
	public final void moveCursor(int row, int col) {
		// Only the last call commits, so each move causes exactly one refresh. The first call
		// reads the old cursor and the last reads the new one.
		fireCellChanged(false);
		setCursor(row, col);
		fireCellCleared(true);
	}

	/**
	 * Default of -1 for boards that report no outcome.
	 */
	public short getResult() {
		return -1;
	}

	public final void relayout(boolean equalize) {
		computeLayout(equalize);
	}

	/**
	 * Locates the game board centered within the drawing area.
	 */
	private void computeLayout(boolean equalize) {

		final int w = getWidth();
		final int h = getHeight();
		// cell size that fits the whole grid into the screen
		int ch = ((h - gap) / rows) - gap;
		int cw = ((w - gap) / columns) - gap;
		int m = (ch + gap) * rows + gap;
		int n = (cw + gap) * columns + gap;

		if (equalize) {
			ch = cw = Math.min(ch, cw);
			m = n = Math.min(n, m);
		}
		cellHeight = ch;
		cellWidth  = cw;
		boardHeight = m;
		boardWidth  = n;
		originX    = (w - n) >> 1;
		originY    = (h - m) >> 1;
	}

	public final Color getBackground() {

		// Defaults to white on first use.
		if (background == null) {
			background = Color.WHITE;
		}
		return background;
	}

	public final void clearCells() {
		setCells(null);
	}

	/**
	 * Empties the board for a new game: cells, cursor and message.
	 */
	public void reset() {
		// The layout is kept; only the board state is cleared.
		clearCells();
		setCursor(-1, -1);
		message = null;
	}

	public final void refresh() {
		refresh(false);
	}

	/**
	 * Redraws the board and repaints it; invalidate first drops the off-screen buffer.
	 */
	public final void refresh(boolean invalidate) {
		if (invalidate) invalidate();
		renderFrame();
	}

	public final void setMessage(String text) {
		message = text;
		// make sure it gets repainted
		refresh();
		// serviceRepaints makes the pending repaint run before returning, so the message is on
		// screen when this call ends.
		serviceRepaints();
	}

	public final boolean hasMessage() {
		return (message != null);
	}

	/**
	 * Displays the message in a box at screen center.
	 */
	public final void drawMessage(Graphics g) {

		int width       = getWidth();
		int height      = getHeight();
		int x           = width >> 1;
		int y           = height >> 1;
		// The box width is the text width plus 10, padded by 5 more on each side. For text 60
		// pixels wide, w is 70 and the box runs from x - 40 for 80 pixels. The text is anchored at
		// its bottom at y + halfHeight, so it sits vertically centered.
		Font font       = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		int h           = font.getHeight();
		int halfHeight  = h >> 1;
		int w           = font.stringWidth(message) + 10;
		int x1          = x - (w >> 1);

		g.setStrokeStyle(Graphics.SOLID);
		g.setColor(Color.CYAN.value);
		g.fillRoundRect(x1 - 5, y - halfHeight - 5, w + 10, h + 10, 10, 10);
		g.setColor(messageColor.value);
		// Two outlines one pixel apart make a two-pixel border.
		g.drawRoundRect(x1 - 5, y - halfHeight - 5, w + 10, h + 10, 10, 10);
		g.drawRoundRect(x1 - 4, y - halfHeight - 4, w + 8, h + 8, 10, 10);
		g.setColor(messageColor.value);
		g.setFont(font);
		g.drawString(message, x, y + halfHeight, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
