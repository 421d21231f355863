package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws into an off-screen image and copies it to the screen in paint.
 */
public abstract class BufferedCanvas extends Canvas
{	private Image buffer;
	private Graphics bufferGraphics;
	private boolean dirty = false;
	
	public void paint(Graphics g)
	{	// copy the off-screen buffer
		g.drawImage(this.getBuffer(), 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	
	// graphics access
	
	private Image getBuffer()
	{	if (this.buffer == null) this.buffer = Image.createImage(this.getWidth(), this.getHeight());
		return this.buffer;
	}
	
	private Graphics getBufferGraphics()
	{	if (this.bufferGraphics == null) this.bufferGraphics = this.getBuffer().getGraphics();
		return this.bufferGraphics;
	}
	
	// drawing functions
	
	public final Graphics getCleanGraphics()
	{	// fill the background, anew
		// Clears to white and resets color, font and stroke, so paintContent starts from the same
		// state every time.
		Graphics g = this.getBufferGraphics();
		g.setColor(Color.WHITE.value);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		// default drawing settings
		g.setColor(Color.BLACK.value);
		g.setFont(Font.getDefaultFont());
		g.setStrokeStyle(Graphics.SOLID);
		return g;
	}
	
	public final void renderFrame()
	{	// update display
		this.paintContent(this.getCleanGraphics());
		this.repaint();
	}
	
	public abstract void paintContent(Graphics g);
	
	public boolean isDoubleBuffered()
	{	return true;
	}
	
	// drops the off-screen buffer and marks the canvas for a redraw
	public void invalidate()
	{	this.dirty = true;
		this.buffer = null;
		this.bufferGraphics = null;
	}
	
	// redraws only after invalidate()
	public final void renderIfInvalid()
	{	if (this.dirty) this.renderFrame();
		// The flag is cleared even when nothing was drawn.
		this.dirty = false;
	}
}
