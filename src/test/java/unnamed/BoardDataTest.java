/*
 * Checks that BoardData reads back what it writes, and that it reads a record with kind and level
 * packed in one short.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class BoardDataTest {

	@Test
	public void roundTrip() throws Exception {
		BoardData data = new BoardData();
		data.kind = 1;
		data.level = 2;
		data.goFirst = true;
		data.turn = -2;
		data.cells = new short[][] {{-2, 0, 4}, {0, -2, 0}, {4, 0, 0}};
		BoardData back = new BoardData();
		back.fromBytes(data.toBytes());
		assertEquals(1, back.kind);
		assertEquals(2, back.level);
		assertTrue(back.goFirst);
		// confirmMove was never set, so it comes back false.
		assertFalse(back.confirmMove);
		assertEquals(-2, back.turn);
		assertArrayEquals(data.cells, back.cells);
	}

	@Test
	public void olderFormatHoldsKindAndLevelInTheFirstShort() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Kind sits in the high byte and level in the low one: 0x0102 reads as kind 1, level 2.
		out.writeShort(0x0102);
		out.writeBoolean(false);
		out.writeBoolean(true);
		out.writeByte(4);
		out.writeShort(3);
		out.writeShort(3);
		// Nine cell values follow, row by row; index 4, the middle, holds -2.
		for (int i = 0; i < 9; i++) out.writeShort(i == 4 ? -2 : 0);
		BoardData data = new BoardData();
		data.fromBytes(bytes.toByteArray());
		assertEquals(1, data.kind);
		assertEquals(2, data.level);
		assertFalse(data.goFirst);
		assertTrue(data.confirmMove);
		assertEquals(4, data.turn);
		assertArrayEquals(new short[][] {{0, 0, 0}, {0, -2, 0}, {0, 0, 0}}, data.cells);
	}
}
