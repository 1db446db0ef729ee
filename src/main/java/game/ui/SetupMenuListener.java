/*
 * Hands each selection's flags unchanged to the game panel's applySelection.
 */
package game.ui;

class SetupMenuListener implements SelectionListener {
	final SetupMenu menu;

	SetupMenuListener(SetupMenu menu) {
		this.menu = menu;
	}

	public void selected(int flags) {
		((GamePanel) menu.game).applySelection(flags);
	}
}
