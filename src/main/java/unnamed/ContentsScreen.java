/*
 * Titled page headed "Contents" that renders text from the given source.
 */
package unnamed;

public final class ContentsScreen extends TitledPage {

	public ContentsScreen(TextSource source) {
		super("Contents", source);
	}
}
