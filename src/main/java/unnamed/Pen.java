/*
 * Holds stroke settings: a style, a color that falls back to black when null, and a width that
 * starts at 1.
 */
package unnamed;

public final class Pen
{	public Color color;
	public int style;
	public int width = 1;
	
	public Pen(int style, Color color)
	{	if (color == null) color = Color.BLACK;
		this.style = style;
		this.color = color;
	}
}
