/*
 * Holds a page's title, an image field set separately, and the TextSource that TextReader lays
 * out.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class TitledPage
{	public String title;
	public TextSource content;
	public Image image;
	
	public TitledPage(String title, TextSource content)
	{	this.title = title;
		this.content = content;
	}
}
