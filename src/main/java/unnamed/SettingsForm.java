/*
 * Configuration form with up to four choice groups: opponent, who moves first, move confirmation
 * and difficulty. Each group is built lazily by its private accessor and appended only when its
 * flag is set. The constructor's setters create every group, so all getters and setters work even
 * for groups that are not shown. OK and Cancel come from CommandForm.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;

import net.sf.j2me.midlet.AbstractMidlet;

public final class SettingsForm extends CommandForm {

	private ChoiceGroup opChoice;
	private ChoiceGroup order;
	private ChoiceGroup level;
	private ChoiceGroup confirm;

	public SettingsForm(AbstractMidlet owner, boolean showOpponent, boolean showFirstMove, boolean showConfirmMove, boolean showLevel) {
		this(owner, "Configuration", showOpponent, showFirstMove, showConfirmMove, showLevel);
	}

	private SettingsForm(AbstractMidlet owner, String title, boolean showOpponent, boolean showFirstMove, boolean showConfirmMove, boolean showLevel) {

		super(owner, title);

		// The append order fixes the on-screen order: opponent, first move, confirm, then
		// difficulty.
		if (showOpponent)
			append(opponentChoice());
		if (showFirstMove)
			append(firstMoveChoice());
		if (showConfirmMove)
			append(confirmChoice());
		if (showLevel)
			append(difficultyChoice());

		// initialize form items
		setOpponent((byte) 0);
		setGoFirst(false);
		// This clears confirmation, overriding the checked state that confirmChoice gives a new
		// group.
		setConfirmMove(false);
		setDifficulty((byte) 0);
	}

	private ChoiceGroup opponentChoice() {

		if (opChoice == null) {
			opChoice = new ChoiceGroup("Opponent", Choice.EXCLUSIVE);
			opChoice.append("Phone", null);
			opChoice.append("Another Player", null);
			opChoice.setSelectedIndex(0, true);
		}
		return opChoice;
	}

	private ChoiceGroup firstMoveChoice() {

		if (order == null) {
			order = new ChoiceGroup(null, Choice.MULTIPLE);
			order.append("I go first", null);
		}
		return order;
	}

	public final byte getOpponent() {
		// Index within the group: 0 for Phone, 1 for Another Player.
		return (byte) opponentChoice().getSelectedIndex();
	}

	public final void setOpponent(byte player) {

		// An index past the last item leaves the selection unchanged.
		if (player >= opponentChoice().size()) {
			return;
		}
		opponentChoice().setSelectedIndex(player, true);
	}

	public final boolean isGoFirst() {
		return firstMoveChoice().isSelected(0);
	}

	public final void setGoFirst(boolean value) {
		// For a MULTIPLE group, setSelectedIndex sets or clears the single check box rather than
		// choosing among items.
		firstMoveChoice().setSelectedIndex(0, value);
	}

	public final byte getDifficulty() {
		// 0 for Novice, 1 for Intermediate, 2 for Expert.
		return (byte) difficultyChoice().getSelectedIndex();
	}

	public final void setDifficulty(byte level) {

		if (level >= difficultyChoice().size()) {
			return;
		}
		difficultyChoice().setSelectedIndex(level, true);
	}

	private ChoiceGroup difficultyChoice() {

		if (level == null) {
			level = new ChoiceGroup("Difficulty Level", Choice.EXCLUSIVE);
			level.append("Novice", null);
			level.append("Intermediate", null);
			level.append("Expert", null);
			level.setSelectedIndex(0, true);
		}
		return level;
	}

	private ChoiceGroup confirmChoice() {

		if (confirm == null) {
			confirm = new ChoiceGroup(null, Choice.MULTIPLE);
			confirm.append("Confirm Move", null);
			confirm.setSelectedIndex(0, true);
		}
		return confirm;
	}

	public final boolean isConfirmMove() {
		return confirmChoice().isSelected(0);
	}

	public final void setConfirmMove(boolean value) {
		confirmChoice().setSelectedIndex(0, value);
	}
}
