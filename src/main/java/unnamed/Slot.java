package unnamed;

/**
 * The deadStatusFlags argument is not stored.
 */
public final class Slot
{	public int xPos = 0;
	public int yPos = 0;
	
	public GridScreen grid;
	
	public Slot(GridScreen grid, int xPos, int yPos, short deadStatusFlags)
	{	this.grid = grid;
		this.xPos = xPos;
		this.yPos = yPos;
	}
}
