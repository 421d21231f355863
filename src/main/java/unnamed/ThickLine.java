package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of pen width drawn as parallel one-pixel lines; a null pen becomes a solid black pen of
 * width 1.
 */
public final class ThickLine
{	public Pen stroke;
	public Point start;
	public Point end;
	
	public ThickLine(Point start, Point end)
	{	this.start = start;
		this.end = end;
	}
	
	public final void draw(Graphics g)
	{	Pen pen = this.stroke;
		if (pen == null) pen = this.stroke = new Pen(Graphics.SOLID, Color.BLACK);
		int width = pen.width;
		if (width <= 0) return;
		
		if (this.start == null || this.end == null) return;
		int x1 = this.start.x, x1a;
		int y1 = this.start.y, y1a;
		int x2 = this.end.x, x2a;
		int y2 = this.end.y, y2a;
		
		// finish
		g.setColor(pen.color.value);
		g.setStrokeStyle(pen.style);
		if (width == 1)
		{	// a line
			g.drawLine(x1, y1, x2, y2);
			return;
		}
		
		// a quad of lines
		final int a2 = width >> 1;
		// Offsets -a2 up to a2b give width lines: -2 through 1 for width 4, -2 through 2 for width 5.
		final int a2b = width - a2;
		x1a = x1 - a2;
		y1a = y1 - a2;
		x2a = x2 + a2b;
		y2a = y2 + a2b;

		// handle slope (or lack thereof)
		if (x1 == x2)
		{	// wide vertical
			for (int x = x1a; x < x2a; ++x)
			{	g.drawLine(x, y1, x, y2);
			}
			return;
		}
		if (y1 == y2)
		{	// wide horizontal
			for (int y = y1a; y < y2a; ++y)
			{	g.drawLine(x1, y, x2, y);
			}
			return;
		}
		// Lines are shifted across the line: along the anti-diagonal when x and y grow together,
		// else along the diagonal.
		final int sy = (y1 < y2) ? 1 : -1;
		if (x1 < x2)
		{	// left to right
			for (int depth = -a2; depth < a2b; ++depth)
			{	g.drawLine(x1 + depth, y1 - sy * depth, x2 + depth, y2 - sy * depth);
			}

			// The second pass is shifted by one pixel to fill the holes left between the diagonal
			// lines.
			x1 += 1;
			y2 -= sy;

			// a second, shifted pass fills the gaps between the diagonals
			for (int depth = -a2; depth < a2b - 1; ++depth)
				g.drawLine(x1 + depth, y1 - sy * depth, x2 + depth, y2 - sy * depth);
			return;
		}
		else
		{	// right to left
			for (int depth = -a2; depth < a2b; ++depth)
				g.drawLine(x1 + depth, y1 + sy * depth, x2 + depth, y2 + sy * depth);

			x1 -= 1;
			y2 -= sy;

			// a second, shifted pass fills the gaps between the diagonals
			for (int depth = -a2 + 1; depth < a2b; ++depth)
				g.drawLine(x1 + depth, y1 + sy * depth, x2 + depth, y2 + sy * depth);
			return;
		}
	}
}
