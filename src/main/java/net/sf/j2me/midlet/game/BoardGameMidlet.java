package net.sf.j2me.midlet.game;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import net.sf.j2me.midlet.InfoMidlet;
import unnamed.BoardData;
import unnamed.CommandForm;
import unnamed.GridScreen;
import unnamed.SettingsForm;
import unnamed.Slot;

/**
 * A MIDlet that plays a game on a GridScreen: it listens to the board, keeps the settings of its
 * SettingsForm, and saves the game in a RecordStore on exit and pause.
 */
public abstract class BoardGameMidlet extends InfoMidlet
{	public final Command newGameCommand = new Command("New Game", Command.SCREEN, 1);
	/**
	 * Priorities order the menu: New Game 1, Settings 2, Contents 5, About 6, Exit 9.
	 */
	public final Command settingsCommand = new Command("Settings", Command.SCREEN, 2);
	public final Command exitCommand = new Command("Exit", Command.EXIT, 9);
	
	private final String storeName;
	public GridScreen board;
	public SettingsForm settings;
	private CommandForm confirmForm;
	private Slot pendingSlot;
	
	// the settings in force, as SettingsForm codes them
	public byte opponent;
	public boolean goFirst;
	public boolean confirmMove;
	public byte difficulty;
	/**
	 * The mark that moves next.
	 */
	public short turn;
	
	public BoardGameMidlet(String storeName, String title, String contents, String about)
	{	super(title, contents, about);
		this.storeName = storeName;
	}
	
	public abstract GridScreen createBoard();
	
	/**
	 * Empties the board and starts a game with the settings in force.
	 */
	public abstract void newGame();
	
	/**
	 * Goes on with a game read back from the record store.
	 */
	public abstract void resume();
	
	/**
	 * Places the mark that moves next on the slot's cell.
	 */
	public abstract void play(Slot slot);
	
	/**
	 * Told by the board when a cell is picked.
	 */
	public abstract void cellSelected(Slot slot);
	
	protected void startApp()
	{	if (this.board != null) return; // resumed after a pause
		// The settings form must exist before load() writes the saved choices into it.
		this.settings = new SettingsForm(this, true, true, true, true);
		this.board = this.createBoard();
		this.board.addListener(this);
		this.board.addCommand(this.newGameCommand);
		this.board.addCommand(this.settingsCommand);
		this.addInfoCommands(this.board);
		this.board.addCommand(this.exitCommand);
		this.board.setCommandListener(this);
		// The board becomes the bottom screen first, so leaving the title returns to it.
		this.setScreen(this.board);
		// Load after the board is built, since newGame may place the phone's mark on it.
		this.load();
		this.showTitle();
	}
	
	protected void pauseApp()
	{	this.save();
	}
	
	protected void destroyApp(boolean unconditional)
	{	this.save();
	}
	
	/**
	 * Asks before the slot is played: OK plays it, Cancel leaves the board as it was.
	 */
	public final void confirm(Slot slot)
	{	this.pendingSlot = slot;
		// A new form for each question; pendingSlot holds the cell until OK.
		this.confirmForm = new CommandForm(this, "Confirm Move");
		this.confirmForm.append("Place the mark in row " + (slot.row + 1) + ", column " + (slot.column + 1) + "?");
		this.confirmForm.setShown(true);
	}
	
	/**
	 * Takes the board's commands, and the OK or Cancel (or null) that a form hands on when it
	 * closes.
	 */
	public void commandAction(Command c, Displayable d)
	{	if (d == this.settings)
		{	if (c == this.settings.okCommand)
			{	this.keepSettings();
				// OK always starts a new game, even when nothing changed.
				this.newGame();
			}
			else this.restoreSettings();
		}
		else if (d == this.confirmForm)
		{	if (c == this.confirmForm.okCommand) this.play(this.pendingSlot);
			// OK, Cancel or null all return to the board; only OK places the mark.
			this.board.refresh();
		}
		else if (c == this.newGameCommand) this.newGame();
		else if (c == this.settingsCommand) this.settings.setShown(true);
		else if (c == this.exitCommand)
		{	this.destroyApp(true);
			// MIDP does not call destroyApp after notifyDestroyed, so the save is made above.
			this.notifyDestroyed();
		}
		else super.commandAction(c, d);
	}
	
	/**
	 * This copies the form into the settings in force.
	 */
	private void keepSettings()
	{	this.opponent = this.settings.getOpponent();
		this.goFirst = this.settings.isGoFirst();
		this.confirmMove = this.settings.isConfirmMove();
		this.difficulty = this.settings.getDifficulty();
	}
	
	/**
	 * This puts the form back to the settings in force, so Cancel leaves no trace.
	 */
	private void restoreSettings()
	{	this.settings.setOpponent(this.opponent);
		this.settings.setGoFirst(this.goFirst);
		this.settings.setConfirmMove(this.confirmMove);
		this.settings.setDifficulty(this.difficulty);
	}
	
	/**
	 * Writes the settings, the board and the mark that moves next as the store's one record.
	 */
	public final void save()
	{	BoardData data = new BoardData();
		data.kind = this.opponent;
		data.level = this.difficulty;
		data.goFirst = this.goFirst;
		data.confirmMove = this.confirmMove;
		// CROSS (-2) and CIRCLE (4) both fit in the byte.
		data.turn = (byte) this.turn;
		// This refers to the board's array; nothing is copied here.
		data.cells = this.board.cells;
		try
		{	byte[] bytes = data.toBytes();
			RecordStore store = RecordStore.openRecordStore(this.storeName, true);
			// The first record added to a new store gets ID 1, so setRecord(1) rewrites that
			// single record.
			try
			{	if (store.getNumRecords() == 0) store.addRecord(bytes, 0, bytes.length);
				else store.setRecord(1, bytes, 0, bytes.length);
			}
			finally
			{	store.closeRecordStore();
			}
		}
		catch (RecordStoreException e)
		{	e.printStackTrace();
		}
		catch (IOException e)
		{	e.printStackTrace();
		}
	}
	
	/**
	 * Puts a saved game back, or starts a fresh one with the form's defaults.
	 */
	private void load()
	{	BoardData data = this.read();
		// With no saved data, the form keeps the defaults set in its constructor.
		if (data != null)
		{	this.settings.setOpponent(data.kind);
			this.settings.setDifficulty(data.level);
			this.settings.setGoFirst(data.goFirst);
			this.settings.setConfirmMove(data.confirmMove);
		}
		// This runs in both cases, so the fields agree with the form before newGame or resume.
		this.keepSettings();
		if (data == null || data.cells == null) this.newGame();
		else
		{	this.board.setCells(data.cells);
			// The next mark comes back with the board.
			this.turn = data.turn;
			// resume shows the end message again for a finished game.
			this.resume();
		}
	}
	
	/**
	 * The saved game, or null when there is none or it can't be read.
	 */
	private BoardData read()
	{	try
		{	RecordStore store = RecordStore.openRecordStore(this.storeName, false);
			// A missing store or record throws a RecordStoreException, and bytes too short to read
			// throw an IOException; both give null.
			try
			{	BoardData data = new BoardData();
				data.fromBytes(store.getRecord(1));
				return data;
			}
			finally
			{	store.closeRecordStore();
			}
		}
		catch (RecordStoreException e)
		{	return null;
		}
		catch (IOException e)
		{	return null;
		}
	}
}
