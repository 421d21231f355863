/*
 * Shows a TitledPage's text on a canvas, one screen-sized page at a time. layoutText fetches the
 * text with its line breaks normalized, cuts it into TextLine pages fitting the canvas, and shows
 * page 0; it runs again when the size changes. Back and Next, and the LEFT and RIGHT game keys,
 * step through the pages and return to the previous screen through the midlet when stepping past
 * either end. UP and DOWN jump to the first and last page, and each page change redraws the
 * off-screen buffer through renderFrame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import net.sf.j2me.midlet.AbstractMidlet;

public final class TextReader extends BufferedCanvas implements CommandListener
{	private AbstractMidlet midlet;
	
	private final Command backCommand = new Command("Back", Command.BACK, 0);
	private final Command nextCommand = new Command("Next", Command.SCREEN, 1);
	
	private TitledPage content; // the source data
	private Vector lines;
	private StringBuffer cachedText;
	private int pageIndex = 0;

	public TextReader(AbstractMidlet midlet, TitledPage content)
	{	super();
		// Both Back and Next can end in midlet.goBack, so a midlet is required.
		if (midlet == null) throw new IllegalArgumentException("display manager required");
		this.midlet = midlet;
		this.addCommand(backCommand);
		this.addCommand(nextCommand);
		this.setCommandListener(this);
		this.content = content;
		// Layout uses whatever size the canvas reports at construction; sizeChanged lays the text
		// out again for a new size.
		this.layoutText();
	}

	public final void commandAction(Command c, Displayable d)
	{	if (c == backCommand)
		{	// back
			// From page 0 the index becomes -1, so Back returns to the previous screen.
			int lineIndex = this.pageIndex - 1;
			if (lineIndex < 0) this.midlet.goBack();
			else this.showPage(lineIndex);
		}
		else if (c == nextCommand)
		{	// next
			int lineIndex = this.pageIndex + 1;
			// With 3 pages, Next on page 2 gives index 3, which is out of range, so it returns to
			// the previous screen.
			if (lineIndex < 0 || lineIndex >= this.getLineCount()) this.midlet.goBack();
			else this.showPage(lineIndex);
		}
	}

	public final void keyReleased(int keyCode)
	{	if (!isShown()) return;
		// LEFT and RIGHT go through commandAction, so they can leave the reader just like the
		// commands.
		super.keyReleased(keyCode);
		switch (getGameAction(keyCode))
		{	case Canvas.LEFT:
				this.commandAction(this.backCommand, this);
				break;
			case Canvas.RIGHT:
				this.commandAction(this.nextCommand, this);
				break;
			case Canvas.UP:
				this.showPage(0);
				break;
			case Canvas.DOWN:
				this.showPage(this.getLineCount() - 1);
				break;
		}
	}

	private void showPage(int lineIndex)
	{	if (lineIndex < 0 || this.getLineCount() <= lineIndex) return;
		this.pageIndex = lineIndex;
		this.renderFrame();
	}

	private Vector getLines()
	{	if (this.lines == null) this.lines = new Vector(); // holds the laid out pages
		return this.lines;
	}

	private void addLine(TextLine line)
	{	this.getLines().addElement(line);
		// Adding a page drops the cached text, so the next getText extracts it from the source
		// again.
		this.invalidateText();
	}

	private void clearLines()
	{	if (this.lines != null) this.getLines().removeAllElements();
		this.invalidateText();
	}

	private void invalidateText()
	{	this.cachedText = null;
	}

	private int getLineCount()
	{	return this.getLines().size();
	}

	private TextLine getLine(int index)
	{	return (TextLine) this.getLines().elementAt(index);
	}
	
	private StringBuffer getText()
	{	if (this.cachedText == null)
		{	this.cachedText = extractText(this.content.content);
		}
		return this.cachedText;
	}
	
	private static StringBuffer extractText(TextSource content)
	{	StringBuffer buffer = null;
		if (content != null)
		{	buffer = content.getBuffer();
			// TextSource keeps its buffer, so normalizing edits the source's own text in place.
			TextSource.normalizeLineBreaks(buffer);
		}
		return buffer;
	}

	@Override
	public final void paintContent(Graphics g)
	{	if (this.pageIndex < 0 || this.getLineCount() == 0) return;

		// The buffer's Graphics is reused between frames, so the clip is reset to the whole canvas
		// before the page paints.
		g.setClip(0, 0, this.getWidth(), this.getHeight());
		// current page
		this.getLine(this.pageIndex).paint(g);
	}

	public final void sizeChanged(int w, int h)
	{	this.layoutText();
	}

	private void layoutText()
	{	// recompute the pages
		// The text is fetched before clearLines drops the cache; this local reference keeps it for
		// the rest of the layout.
		StringBuffer text = this.getText();
		int offset = 0;
		TextLine line = null;
		final int width = this.getWidth();
		final int height = this.getHeight();
		
		this.clearLines(); // clear the old pages
		// Null text, which happens when the page has no TextSource, or empty text leaves no pages,
		// and pageIndex keeps its old value.
		if (text == null || text.length() == 0) return;
		// Pages are cut one after another until a page comes back empty or the text runs out.
		for (line = new TextLine(text, offset, width, height); !line.isEmpty(); line = new TextLine(text, offset, width, height))
		{	this.addLine(line);
			// The next page starts maxLength chars further on, e.g. pages with maxLength 120 and
			// 95 put the third page at offset 215.
			offset += line.maxLength;
			if (offset >= text.length()) break;
		}

		// Each layout, including one after a resize, goes back to the first page and paints it.
		this.showPage(0);
	}
}
