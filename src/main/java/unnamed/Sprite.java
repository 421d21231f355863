/*
 * Base for fixed-size images: the constructor creates a width by height image once and paints it
 * through fillBackground, which subclasses override to draw a shape over a plain fill. The image
 * is cached, so later calls to getImage or getFilledImage return it unchanged whatever color they
 * pass. drawCentered places the image inside a box of the sprite's size.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Sprite
{	public int width;
	public int height;
	
	private Image image;
	
	public Sprite(int width, int height, boolean colorDisplay)
	{	this.width = width;
		this.height = height;
		// fillBackground runs from this constructor, before any subclass field initializers, so
		// overrides must rely only on the values passed to them.
		getImage();
	}
	
	public final Image getImage() {
		return getFilledImage(Color.WHITE.value);
	}
	
	/**
	 * The color matters only on the first call; Image.createImage(width, height) makes a mutable
	 * image, so the fill runs then.
	 */
	public final Image getFilledImage(int color) {
		if (this.image == null) {
			try {
				this.image = this.createImage();
				if (this.image.isMutable()) {
					this.fillBackground(this.image.getGraphics(), this.width, this.height, color);
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		return this.image;
	}
	
	public final Image createImage() throws IOException
	{	return Image.createImage(this.width, this.height);
	}
	
	/**
	 * E.g. a 16x10 sprite drawn at (20,30) is anchored by its centre at (28,35), so its top-left
	 * corner lands at (20,30).
	 */
	public final void drawCentered(Graphics g, int destX, int destY)
	{	g.drawImage(getImage(), destX + (this.width >> 1), destY + (this.height >> 1), Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public void fillBackground(Graphics g, int width, int height, int color)
	{	// background color
		g.setColor(color);
		g.fillRect(0, 0, width, height);
	}
}
