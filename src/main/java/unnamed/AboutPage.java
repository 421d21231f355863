/*
 * A TitledPage whose title is always "About", holding the given text source.
 */
package unnamed;

public final class AboutPage extends TitledPage
{	public AboutPage(TextSource content)
	{	super("About", content);
	}
}
