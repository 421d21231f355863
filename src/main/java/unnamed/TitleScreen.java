/*
 * Titled page headed "Title" that renders text from the given source.
 */
package unnamed;

public final class TitleScreen extends TitledPage {

	public TitleScreen(TextSource source) {
		super("Title", source);
	}
}
