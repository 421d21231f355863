package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CircleRenderer extends Sprite {

	public CircleRenderer(int width, int height, boolean colorDisplay) {
		super(width, height, colorDisplay);
	}

	@Override
	public final void fillBackground(Graphics g, int w, int h, int color) {

		// Example: w = h = 60 gives r = 10. The outer disc is 40 px at (10,10) and the inner disc
		// 20 px at (20,20), leaving a 10 px ring centered at (30,30).
		final int edge = Math.min(w, h);
		final int xc = w >> 1;
		final int yc = h >> 1;
		final int r  = edge / 6;
		final int s  = (r << 2); // outer circle surface side is four times the radius
		final int s2 = (r << 1); // inner circle surface side is two times the radius
		final int x  = xc - r;
		final int y  = yc - r;
		final int cx = x - r;
		final int cy = y - r;

		// fill with background color
		super.fillBackground(g, w, h, color);
		// draw red circle
		g.setStrokeStyle(Graphics.SOLID);
		g.setColor(Color.RED.value);
		g.fillArc(cx, cy, s, s, 0, 360);
		// draw inner circle in background color to create circle "ring"
		g.setColor(color);
		g.fillArc(x, y, s2, s2, 0, 360);
	}
}
