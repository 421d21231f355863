/*
 * Wraps a packed 0xRRGGBB int of the kind LCDUI Graphics.setColor takes, with a few predefined
 * constants; equality and hash go by the int alone, so separate instances with the same value are
 * equal.
 */
package unnamed;

public final class Color
{	public static final Color
	WHITE;
	public static final Color
	GRAY;
	public static final Color
	BLACK;
	public static final Color
	RED;
	public static final Color
	MAGENTA;
	public static final Color
	CYAN;
	public static final Color
	BLUE;
	
	static
	{	WHITE    = new Color(0x00FFFFFF);
		GRAY     = new Color(0x00808080);
		BLACK    = new Color(0x00000000);
		RED      = new Color(0x00FF0000);
		MAGENTA  = new Color(0x00FF00FF);
		CYAN     = new Color(0x0000FFFF);
		BLUE     = new Color(0x000000FF);
	}
	
	/**
	 * The value is public and mutable; changing it also changes hashCode, so don't alter a Color
	 * held in a hashed collection.
	 */
	public int value;
	
	public Color(int value)
	{	this.value = value;
	}
	
	public final int hashCode()
	{	return this.value;
	}
	
	public final String toString()
	{	return String.valueOf(this.value);
	}
	
	/**
	 * For null or any non-Color, Object's identity check runs, which yields false.
	 */
	public final boolean equals(Object other)
	{	if (other == null || !(other instanceof Color)) return super.equals(other);
		return this.value == ((Color)other).value;
	}
}
