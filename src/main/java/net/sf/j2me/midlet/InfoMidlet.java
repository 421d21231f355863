/*
 * Gives a MIDlet three text pages, built once from the constructor's strings, and the Contents and
 * About commands that reach them. The title and Contents pages are paged in a TextReader pushed
 * with show, so showPrevious leads back. About goes into a TextForm that shows itself.
 * commandAction handles only these two commands, and subclasses pass their other commands on to
 * it.
 */
package net.sf.j2me.midlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import unnamed.AboutPage;
import unnamed.ContentsScreen;
import unnamed.TextForm;
import unnamed.TextLiteral;
import unnamed.TextReader;
import unnamed.TitleScreen;
import unnamed.TitledPage;

/**
 * A MIDlet with information pages: a title page, Contents and About.
 */
public abstract class InfoMidlet extends AbstractMidlet
{	public final Command contentsCommand = new Command("Contents", Command.SCREEN, 5);
	public final Command aboutCommand = new Command("About", Command.SCREEN, 6);
	
	public final TitledPage titlePage;
	public final TitledPage contentsPage;
	public final TitledPage aboutPage;
	
	public InfoMidlet(String title, String contents, String about)
	{	this.titlePage = new TitleScreen(new TextLiteral(title));
		this.contentsPage = new ContentsScreen(new TextLiteral(contents));
		this.aboutPage = new AboutPage(new TextLiteral(about));
	}
	
	/**
	 * Puts the Contents and About commands on the screen.
	 */
	public final void addInfoCommands(Displayable d)
	{	d.addCommand(this.contentsCommand);
		d.addCommand(this.aboutCommand);
	}
	
	public final void showTitle()
	{	this.show(new TextReader(this, this.titlePage));
	}
	
	public final void showContents()
	{	this.show(new TextReader(this, this.contentsPage));
	}
	
	public final void showAbout()
	{	TextForm form = new TextForm(this, this.aboutPage.title);
		// About is not paged: its whole text is copied into the form under the page's title.
		form.setText(this.aboutPage.content.getBuffer().toString());
		form.setShown(true);
	}
	
	public void commandAction(Command c, Displayable d)
	{	if (c == this.contentsCommand) this.showContents();
		else if (c == this.aboutCommand) this.showAbout();
	}
}
