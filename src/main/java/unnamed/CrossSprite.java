package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CrossSprite extends Sprite
{	public CrossSprite(int width, int height, boolean preGenerate)
	{	super(width, height, preGenerate);
	}

	@Override
	public final void fillBackground(Graphics g, int width, int height, int color1)
	{	// a blue diagonal cross over the background
		int ribbonMinImgSz = Math.min(width, height);
		// The bar is a sixth of the shorter side; for 60x48 that is 8 pixels.
		int barW = ribbonMinImgSz / 6;
		int width2 = width >> 1;
		int height2 = height >> 1;
		// Despite the name, this is twice the bar width (16 for an 8-pixel bar), so the cross
		// spans four bars.
		int halfBarWidth = barW << 1;
		int leftBar = width2 - halfBarWidth;
		int rghtBar = width2 + halfBarWidth;
		int rghtBarE = rghtBar - barW;
		int top = height2 - halfBarWidth;
		int bot = height2 + halfBarWidth;
		
		// background color
		super.fillBackground(g, width, height, color1);
		
		// cross color
		g.setColor(Color.BLUE.value);
		g.setStrokeStyle(Graphics.SOLID);
		
		// Each loop draws barW one-pixel lines shifted right, so each diagonal is barW pixels
		// thick.
		for (int depth = barW; --depth >= 0;)
			g.drawLine(leftBar + depth, top, rghtBarE + depth, bot);
		for (int depth = barW; --depth >= 0;)
			g.drawLine(rghtBarE + depth, top, leftBar + depth, bot);
	}
}
