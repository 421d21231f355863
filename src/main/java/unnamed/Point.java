package unnamed;

/**
 * A position on the screen, in pixels.
 */
public class Point
{	public int x;
	public int y;
	
	/**
	 * No bounds are checked; either coordinate may be negative.
	 */
	public Point(int x, int y)
	{	this.x = x;
		this.y = y;
	}
}
