package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Lays out text from a start offset into rows that fit a width by height box.
 */
public final class TextLine {

	private StringBuffer text;
	private int start = 0;
	public int maxLength = -1;
	private Font font;
	private int width;
	private int height;
	/**
	 * Kept when no font is available.
	 */
	private int lineHeight = 12;

	/**
	 * @param src - the source text buffer.
	 * @param srcIndex - the source offset.
	 * @param destWidth - the maximum line width.
	 * @param destHeight - the maximum height.
	 */
	public TextLine(StringBuffer src, int srcIndex, int destWidth, int destHeight) {
		text   = src;
		start  = srcIndex;
		width  = destWidth;
		height = destHeight;
		try {
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		} catch (Throwable e) {
			// without a font the default line height is kept
			font = null;
		}
		if (font != null) lineHeight = font.getHeight();
		// The first wrap fixes maxLength to the number of characters that fit. Later wraps stop
		// there.
		getLines();
	}

	public final void paint(Graphics g) {

		final Row[] lines = getLines();

		// With no Graphics, the rows are printed to the console instead.
		if (g == null) {
			for (int i = 0; i < lines.length; i++) {
				final Row r = lines[i];
				System.out.println(i + " [" + r.text + "]\t" + r.width);
			}
			return;
		}
		final int prevColor = g.getColor();
		final int prevClipX = g.getClipX();
		final int prevClipY = g.getClipY();
		final int prevClipW = g.getClipWidth();
		final int prevClipH = g.getClipHeight();
		final Font oldFont = g.getFont();

		// clear surface buffer
		g.setColor(Color.WHITE.value);
		// Only the text box is cleared. Color, font and clip are restored afterwards.
		g.fillRect(0, 0, width, height);
		g.setColor(Color.BLACK.value);
		g.setFont(font);

		for (int i = 0; i < lines.length; i++) {
			final Row r = lines[i];

			g.drawString(r.text, r.x, r.y, Graphics.TOP | Graphics.LEFT);
		}

		/*
		 * Restore old state.
		 */

		g.setFont(oldFont);
		g.setColor(prevColor);
		g.setClip(prevClipX, prevClipY, prevClipW, prevClipH);
	}

	/**
	 * Wraps the text into rows.
	 * @param s - the source text.
	 * @param maxWidth - the maximum number of pixels per line.
	 * @param maxHeight - the maximum number of pixels per page.
	 */
	private Row[] wrapLines(StringBuffer s, int maxWidth, int maxHeight) {

		Vector buf = new Vector();
		String lastLine = null;
		int width       = 0;
		int charIndex   = start;
		int chunkStart  = 0;
		String tmp      = "";
		int end         = (maxLength < 0 ? s.length() : start + maxLength);

		// Rows are stacked lineHeight apart while a full row still fits. For example, height 40
		// with lineHeight 12 gives rows at 0, 12 and 24.
		for (int i = 0; (i + lineHeight) <= maxHeight && charIndex < end; i += lineHeight) {
			Row ln = new Row();
			String line = "";

			ln.y = i;
			ln.x = 0;

			for (width = ln.x; width < maxWidth && charIndex < end; ) {
				if (tmp.length() == 0) chunkStart = charIndex; // where the pending chunk starts
				char c = s.charAt(charIndex++);

				// Letters and digits are read as one word, so lines break only at other
				// characters.
				if (isWordChar(c)) for (;;) {
					tmp += c;             // append to temporary text line
					if (charIndex >= end) break;
					if (isWordChar(c = s.charAt(charIndex++))) continue;
					charIndex--; // else, backup once so we read char again next pass
					break; // ready to flush
				} else if (c == '\t') // convert tabs to space pairs
					tmp += "  ";
				else if (c == '\n') // newline is stepped over once the line is taken
					charIndex--;
				else
					tmp += c;

				// calculate width of proposed next line

				lastLine = line + tmp;
				// Without a font, each character is estimated at 7 px.
				if (font == null)
					width = lastLine.length() * 7;
				else
					width = font.stringWidth(lastLine);
				// The chunk that overflowed stays in tmp and opens the next row.
				if (width > maxWidth) {
					continue; // forces enclosing loop to exit
				}
				line = lastLine;
				tmp = "";
				ln.text = line.trim();
				ln.width = width;

				if (c == '\n') {
					charIndex++;
					break; // forces enclosing loop to go to new line
				}
			}
			buf.addElement(ln); // append the new row
		}
		if (maxLength < 0) { // remember how many characters fit
			// Characters read up to the pending chunk. For example, 50 read with 6 pending gives
			// 44.
			maxLength = (tmp.length() == 0 ? charIndex : chunkStart) - start;
		}
		final Row[] lines = new Row[buf.size()];

		for (int i = 0; i < buf.size(); i++) {
			lines[i] = (Row) buf.elementAt(i);
		}
		return lines;
	}

	private static boolean isWordChar(char ch) {
		return Character.isDigit(ch) | Character.isLowerCase(ch) | Character.isUpperCase(ch);
	}

	public final boolean isEmpty() {
		return (maxLength <= 0);
	}

	private Row[] getLines() {
		return wrapLines(text, width, height);
	}

	/**
	 * Stores info about a wrapped text line, including its length in pixels.
	 */
	private static final class Row {
		public int x = 1;
		public int y = 0;
		public String text = "";
		public int width = 0;
	}
}
