/*
 * Sets the panel's numbering to this item's index once the item is checked; the deselect event
 * fired when another item in its group is chosen is ignored.
 */
package game.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class NumberingItemListener implements ItemListener {
	final SetupMenu menu;
	final int itemIndex;
	final JCheckBoxMenuItem[] items;

	NumberingItemListener(SetupMenu menu, int itemIndex, JCheckBoxMenuItem[] items) {
		this.menu = menu;
		this.itemIndex = itemIndex;
		this.items = items;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (items[itemIndex].getState()) {
			((GamePanel) menu.game).setNumbering(itemIndex);
		}
	}
}
