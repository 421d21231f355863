package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import net.sf.j2me.midlet.AbstractMidlet;

/**
 * A read-only form whose only command is Back and whose only item, at index 0, is the text.
 */
public final class TextForm extends CommandForm
{	public final Command backCommand = new Command("Back", Command.BACK, 0);
	
	public TextForm(AbstractMidlet midlet, String title)
	{	super(midlet, title);
		// drop the inherited commands
		removeCommand(this.okCommand);
		removeCommand(this.cancelCommand);
		// only a way back
		addCommand(this.backCommand);
		// includes only a string item
		this.append("");
	}
	
	public final void setText(String text)
	{	set(0, new StringItem(null, text));
	}
}
