package net.sf.j2me.midlet;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.ScreenNavigator;

/**
 * A MIDlet that keeps its screens on a back stack and takes the commands of its screens.
 */
public abstract class AbstractMidlet extends MIDlet implements CommandListener
{	private ScreenNavigator navigator;
	
	/**
	 * Made on first use; every screen call shares this one navigator.
	 */
	private ScreenNavigator getNavigator()
	{	if (this.navigator == null) this.navigator = new ScreenNavigator(this);
		return this.navigator;
	}
	
	public final Display getDisplay()
	{	return this.getNavigator().display;
	}
	
	/**
	 * Shows the first screen, with nothing to go back to.
	 */
	public final void setScreen(Displayable d)
	{	this.getNavigator().setScreen(d);
	}
	
	/**
	 * Shows the screen; showPrevious() returns to the one shown before it.
	 */
	public final void show(Displayable d)
	{	this.getNavigator().push(d);
	}
	
	public final void showPrevious()
	{	this.getNavigator().pop();
	}
	
	/**
	 * This is the same as showPrevious().
	 */
	public final void goBack()
	{	this.showPrevious();
	}
	
	/**
	 * This does nothing here; subclasses that save override it.
	 */
	protected void pauseApp()
	{
	}
	
	protected void destroyApp(boolean unconditional)
	{
	}
}
