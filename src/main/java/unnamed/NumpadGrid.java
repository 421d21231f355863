/*
 * A 3x3 GridScreen whose cells can be chosen from the keypad: digits 1 to 9, and the letters Q W
 * E, A S D, Z X C in either case, map in reading order to a row and column. The matching cell is
 * then selected and the screen refreshed. Any other key goes to GridScreen's own keyReleased
 * instead.
 */
package unnamed;

import net.sf.j2me.midlet.AbstractMidlet;

public abstract class NumpadGrid extends GridScreen
{	public NumpadGrid(AbstractMidlet midlet, boolean equalize)
	{	super(midlet, 3, 3, equalize);
	}
	
	public void keyReleased(int keyCode)
	{	// digit keys and their QWERTY counterparts map to the 3x3 cells
		int row = -1;
		int column = -1;
		switch (keyCode)
		{	case '1': case 'Q': case 'q':
				row = 0;
				column = 0;
				break;
			case '2': case 'W': case 'w':
				row = 0;
				column = 1;
				break;
			case '3': case 'E': case 'e':
				row = 0;
				column = 2;
				break;
			case '4': case 'A': case 'a':
				row = 1;
				column = 0;
				break;
			case '5': case 'S': case 's':
				row = 1;
				column = 1;
				break;
			case '6': case 'D': case 'd':
				row = 1;
				column = 2;
				break;
			case '7': case 'Z': case 'z':
				row = 2;
				column = 0;
				break;
			case '8': case 'X': case 'x':
				row = 2;
				column = 1;
				break;
			case '9': case 'C': case 'c':
				row = 2;
				column = 2;
				break;
			default:
				super.keyReleased(keyCode);
		}
		// Only mapped keys set both indexes, e.g. '6' or 'd' gives row 1, column 2; other keys
		// leave -1, so no cell is selected after the default handler runs.
		if (row >= 0 && column >= 0)
		{	selectCell(row, column);
			this.refresh(false);
		}
	}
}
