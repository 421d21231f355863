/*
 * A canvas that paints nothing and does not keep the midlet passed to it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import net.sf.j2me.midlet.InfoMidlet;

public final class BlankCanvas extends Canvas
{	public BlankCanvas(InfoMidlet midlet) 
	{
	}
	
	public final void paint(Graphics g) 
	{
	}
}
