/*
 * Switches the MIDlet's Display between screens and keeps a stack of earlier ones. push saves the
 * screen last set here before showing the new one, and pop shows the most recently saved screen
 * again. The stack is created on the first push.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class ScreenNavigator
{	public Display display;
	/**
	 * The screen last set through this class; getCurrent instead asks the Display for what it
	 * reports as current.
	 */
	private Displayable current;
	private Stack history;
	
	public ScreenNavigator(MIDlet midlet)
	{	this.display = Display.getDisplay(midlet);
	}
	
	public final void show()
	{	this.display.setCurrent(this.current);
	}
	
	public final Displayable getCurrent()
	{	return this.display.getCurrent();
	}
	
	public final void setScreen(Displayable d)
	{	this.current = d;
		this.show();
	}
	
	public final void push(Displayable d)
	{	if (this.history == null) this.history = new Stack();
		this.history.push(this.current);
		this.setScreen(d);
	}
	
	/**
	 * Needs an earlier push: the stack is null before the first push, and an empty Stack throws
	 * EmptyStackException.
	 */
	public final Displayable pop()
	{	Displayable d = (Displayable)this.history.pop();
		this.setScreen(d);
		return d;
	}
}
