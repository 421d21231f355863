package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class TitledPage
{	public String title;
	public TextSource content;
	public Image image;
	
	public TitledPage(String title, TextSource content)
	{	Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		this.title = title;
		this.content = content;
	}
}
