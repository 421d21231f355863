/*
 * Holds a board's settings and its grid of short cells, and turns them into a byte array and back
 * through DataOutput and DataInput streams. toBytes always writes the versioned layout: the marker
 * short, version 1, five setting values, int height and width, then the cells row by row.
 * fromBytes reads either that layout or a legacy one without the marker, where the first short
 * carries kind and level and the dimensions are shorts. If the data ends while the board is being
 * read, cells keeps its previous grid instead of the call failing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public final class BoardData
{	private static short MAGIC = (short)0x1234;
	
	public byte kind = 0;
	public byte level = 0;
	public boolean goFirst = false;
	public boolean confirmMove = false;
	public byte turn = 0;
	public short[][] cells = null;
	
	/**
	 * Width comes from row 0, so every row is taken to be at least as long as the first; with no
	 * rows the width is 0.
	 */
	public final int getWidth()
	{	return cells == null || cells.length == 0 ? 0 : cells[0].length;
	}
	
	public final int getHeight()
	{	return cells == null ? 0 : cells.length;
	}
	
	public final byte[] toBytes() throws IOException
	{	ByteArrayOutputStream os = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(os);
		writeTo(dos);
		byte[] data = os.toByteArray();
		dos.close();
		return data;
	}

	public final void fromBytes(byte[] data) throws IOException
	{	ByteArrayInputStream is = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(is);
		readFrom(dis);
		dis.close();
	}

	private void writeTo(DataOutput o) throws IOException
	{	o.writeShort(MAGIC);
		o.writeShort(1);  // new-format version
		o.writeByte(kind);
		o.writeByte(level);
		o.writeBoolean(goFirst);
		o.writeBoolean(confirmMove);
		o.writeByte(turn);
		// Dimensions are written as ints here, whereas the legacy layout stores them as shorts.
		int height = getHeight();
		int width  = getWidth();
		o.writeInt(height);
		o.writeInt(width);
		for (int y = 0; y < height; y++)
		{	short[] row = cells[y];
			for (int x = 0; x < width; x++)
			{	o.writeShort(row[x]);
			}
		}
	}

	private void readFrom(DataInput i) throws IOException
	{	short magic = i.readShort();
		int version = 0;
		if (magic == MAGIC)
		{	version = i.readShort();
		}
		// The legacy layout has no marker, so its first short is data: the high byte is kind and
		// the low byte is level, e.g. 0x0203 gives kind 2 and level 3.
		if (version == 0)
		{	// old format!
			kind = (byte)((magic >> 8) & 0xFF);
			level = (byte)(magic & 0xFF);
			readLegacy(i);
			return;
		}
		// Any other version falls through, so no further data is read and every field keeps its
		// value.
		if (version == 1)
		{	// new format, large board
			readCurrent(i);
			return;
		}
	}

	private void readLegacy(DataInput i) throws IOException
	{	goFirst = i.readBoolean();
		confirmMove = i.readBoolean();
		turn = i.readByte();
		// Running out of data while reading the board keeps the old cells, but the settings read
		// before it stay applied.
		try
		{	int height = i.readShort();
			int width = i.readShort();
			short[][] data = new short[height][width];
			
			for (int y = 0; y < height; y++)
			{	for (int x = 0; x < width; x++)
				{	data[y][x] = i.readShort();
				}
			}
			cells = data;
		}
		catch (EOFException ignored)
		{	// no board saved
		}
	}

	private void readCurrent(DataInput i) throws IOException
	{	kind = i.readByte();
		level = i.readByte();
		goFirst = i.readBoolean();
		confirmMove = i.readBoolean();
		turn = i.readByte();
		try
		{	int height = i.readInt();
			int width  = i.readInt();
			
			short[][] data = new short[height][width];
			for (int y = 0; y < height; y++)
			{	for (int x = 0; x < width; x++)
				{	data[y][x] = i.readShort();
				}
			}
			// cells is replaced only after the whole grid is read, so a truncated board never
			// leaves a half-filled array.
			cells = data;
		}
		catch (EOFException ignored)
		{	// no board saved
		}
	}
}
