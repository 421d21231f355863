package unnamed;

/**
 * Fills the buffer once from fill() and keeps it; later edits to the buffer persist across calls.
 */
public abstract class TextSource
{	public StringBuffer buffer;
	
	public final StringBuffer getBuffer()
	{	if (this.buffer == null)
		{	this.buffer = new StringBuffer();
			this.fill(this.buffer);
		}
		return this.buffer;
	}
	
	public void fill(StringBuffer buffer)
	{
	}
	
	/**
	 * Runs in place; the last two characters are never examined, so breaks at the very end stay as
	 * they are.
	 */
	public static void normalizeLineBreaks(StringBuffer buffer)
	{	int end = buffer.length() - 2;
		// 1st pass: CR/LF and lone CR become LF, spaces before line breaks go
		for (int i = 0; i < end; ++i)
		{	char c0 = buffer.charAt(i);
			char c1 = buffer.charAt(i + 1);
			switch (c0)
			{	case '\r':
					if (c1 == '\n')
					{	buffer.deleteCharAt(i);
						// Stepping back rechecks the shifted character, so a run of spaces before
						// a break is removed entirely.
						i -= 1;
						end -= 1;
						break;
					}
					buffer.setCharAt(i, '\n');
					break;
				case ' ':
					switch (c1)
					{	case '\n':
						case '\r':
							buffer.deleteCharAt(i);
							i -= 1;
							end -= 1;
							break;
					}
					break;
			}
		}
		// 2nd pass: tabs before line breaks go, single LF becomes a space, double LF stays
		end = buffer.length() - 2;
		for (int i = 0; i < end; ++i)
		{	char c0 = buffer.charAt(i);
			char c1 = buffer.charAt(i + 1);
			switch (c0)
			{	case '\t':
					if (c1 == '\n')
					{	buffer.deleteCharAt(i);
						i -= 1;
						end -= 1;
					}
					break;
				case '\n':
					// Skipping the second LF keeps a paragraph break intact; "a\nb" becomes "a b".
					if (c1 == '\n') i += 1;
					else buffer.setCharAt(i, ' ');
					break;
			}
		}
	}
}
