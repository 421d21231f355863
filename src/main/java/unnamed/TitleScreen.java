package unnamed;

import javax.microedition.lcdui.Font;

public final class TitleScreen extends TitledPage {

	/**
	 * Page titled "Title" showing text from the given source.
	 */
	public TitleScreen(TextSource source) {
		super("Title", source);
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	}
}
