/*
 * Form with fixed Cancel and OK commands that serves as its own command listener. When either
 * command fires, commandAction stores it and calls close. close returns to the previous screen if
 * this form is showing, then hands the stored command and this form to the owning midlet's
 * commandAction. The owner is required because both showing and closing go through it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

import net.sf.j2me.midlet.AbstractMidlet;

public class CommandForm extends Form implements CommandListener {

	public final Command cancelCommand = new Command("Cancel", Command.CANCEL, 0);
	public final Command okCommand     = new Command("OK", Command.OK, 0);

	public AbstractMidlet midlet;

	private Command pendingCommand;

	public CommandForm(AbstractMidlet owner, String title) {
		this(owner, title, null);
	}

	public CommandForm(AbstractMidlet owner, String title, Item[] items) {

		super(title, items);

		if (owner == null) throw new IllegalArgumentException("owner required");
		midlet = owner;
		addCommand(cancelCommand);
		addCommand(okCommand);
		setCommandListener(this);
	}

	public void commandAction(Command cmd, Displayable disp) {
		if (disp == this) {
			pendingCommand = cmd;
			close();
		}
	}

	/**
	 * Shows this form, or closes it and reports the pending command.
	 */
	public final void setShown(boolean shown) {
		if (shown)
			midlet.show(this);
		else
			close();
	}

	public final void close() {
		if (isShown()) midlet.showPrevious();
		// The midlet is called even when the form was not showing, and the command is null if none
		// has been chosen yet.
		midlet.commandAction(pendingCommand, this);
	}
}
