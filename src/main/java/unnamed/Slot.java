package unnamed;

/**
 * The code argument is not stored.
 */
public final class Slot
{	public int row = 0;
	public int column = 0;
	
	public GridScreen grid;
	
	public Slot(GridScreen grid, int row, int column, short code)
	{	this.grid = grid;
		this.row = row;
		this.column = column;
	}
}
