package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CrossSprite extends Sprite
{	public CrossSprite(int width, int height, boolean colorDisplay)
	{	super(width, height, colorDisplay);
	}

	@Override
	public final void fillBackground(Graphics g, int width, int height, int color)
	{	// a blue diagonal cross over the background
		int edge = Math.min(width, height);
		// The bar is a sixth of the shorter side; for 60x48 that is 8 pixels.
		int barW = edge / 6;
		int width2 = width >> 1;
		int height2 = height >> 1;
		// Half the width of the cross: two bars (16 for an 8-pixel bar), so the cross spans four
		// bars.
		int halfCrossWidth = barW << 1;
		int leftBar = width2 - halfCrossWidth;
		int rghtBar = width2 + halfCrossWidth;
		int rghtBarE = rghtBar - barW;
		int top = height2 - halfCrossWidth;
		int bot = height2 + halfCrossWidth;
		
		// background color
		super.fillBackground(g, width, height, color);
		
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
