/*
 * A TextSource whose fill appends a fixed string given at construction.
 */
package unnamed;

public final class TextLiteral extends TextSource
{	private String text;
	
	public TextLiteral(String text)
	{	this.text = text;
	}
	
	@Override
	public final void fill(StringBuffer buffer)
	{	buffer.append(this.text);
	}
}
