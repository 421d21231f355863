/*
 * Tracks which game keys are held as a bit mask of the GameCanvas *_PRESSED flags, so a
 * BufferedCanvas subclass can poll getKeyStates instead of handling events. A press sets its key's
 * bit and a release clears it, and both are skipped while the canvas is not shown. With ignoreKeys
 * set, the inherited handlers still run but the mask never changes.
 */
package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

public abstract class KeyStateCanvas extends BufferedCanvas
{	private int keyMask = 0;
	private boolean ignoreKeys;
	
	public KeyStateCanvas()
	{	this(false);
	}
	
	public KeyStateCanvas(boolean ignoreKeys)
	{	this.ignoreKeys = ignoreKeys;
	}
	
	/** The game keys held now, as GameCanvas.UP_PRESSED and the other flags. */
	protected final int getKeyStates()
	{	return keyMask;
	}
	
	// pressed state changes //
	
	public void keyPressed(int keyCode)
	{	if (!isShown()) return;
		
		// The inherited handler runs even when keys are ignored; only the mask update is skipped.
		super.keyPressed(keyCode);
		if (this.ignoreKeys) return;
		// set the bit of the pressed game key
		switch (getGameAction(keyCode))
		{	case UP:
				keyMask |= GameCanvas.UP_PRESSED;
				break;
			case LEFT:
				keyMask |= GameCanvas.LEFT_PRESSED;
				break;
			case RIGHT:
				keyMask |= GameCanvas.RIGHT_PRESSED;
				break;
			case DOWN:
				keyMask |= GameCanvas.DOWN_PRESSED;
				break;
			case FIRE:
				keyMask |= GameCanvas.FIRE_PRESSED;
				break;
			case GAME_A:
				keyMask |= GameCanvas.GAME_A_PRESSED;
				break;
			case GAME_B:
				keyMask |= GameCanvas.GAME_B_PRESSED;
				break;
			case GAME_C:
				keyMask |= GameCanvas.GAME_C_PRESSED;
				break;
			case GAME_D:
				keyMask |= GameCanvas.GAME_D_PRESSED;
				break;
		}
	}
	
	public void keyReleased(int keyCode)
	{	if (!isShown()) return;
		
		super.keyReleased(keyCode);
		if (this.ignoreKeys) return;
		// clear the bit of the released game key
		switch (getGameAction(keyCode))
		{	case UP:
				keyMask &= ~GameCanvas.UP_PRESSED;
				break;
			case LEFT:
				keyMask &= ~GameCanvas.LEFT_PRESSED;
				break;
			case RIGHT:
				keyMask &= ~GameCanvas.RIGHT_PRESSED;
				break;
			case DOWN:
				keyMask &= ~GameCanvas.DOWN_PRESSED;
				break;
			case FIRE:
				keyMask &= ~GameCanvas.FIRE_PRESSED;
				break;
			case GAME_A:
				keyMask &= ~GameCanvas.GAME_A_PRESSED;
				break;
			case GAME_B:
				keyMask &= ~GameCanvas.GAME_B_PRESSED;
				break;
			case GAME_C:
				keyMask &= ~GameCanvas.GAME_C_PRESSED;
				break;
			case GAME_D:
				keyMask &= ~GameCanvas.GAME_D_PRESSED;
				break;
		}
	}
}
