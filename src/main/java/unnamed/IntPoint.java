/*
 * Passes both int coordinates straight to the Point constructor and adds no members.
 */
package unnamed;

public final class IntPoint extends Point
{	public IntPoint(int x, int y)
	{	super(x, y);
	}
}
