/*
 * Builds its menus in the constructor. There is one JMenu per MenuSlot; the option selector and
 * reply item go under EDIT, and the scaling radio group and about item under VIEW. The subclass's
 * setup editor item is added after these. Later, applyLocale relabels the slot menus and the
 * selector, and update refreshes the graveyard items on each notification. addNotify gives the
 * enclosing frame its title and icon once the bar is attached.
 */
package game.ui;

import com.metaforge.util.Localizable;
import com.metaforge.util.Messages;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * The game's menu bar: one menu per MenuSlot, the scaling menu, the game options, reply and
 * about. The controller listens on the items.
 */
public abstract class MenuBarBase extends JMenuBar implements Localizable, Observer {
	private static final long serialVersionUID = 1L;

	protected final GameContainer game;
	protected JMenu[] menus;
	protected JMenu scalingMenu;
	protected JCheckBoxMenuItem[] scalingItems;
	protected JMenuItem aboutItem;
	protected JMenuItem replyItem;
	protected OptionSelector selector;

	protected MenuBarBase(GameContainer game) {
		this.game = game;
		createMenus();
		// Both calls run from the constructor, so subclass overrides run before the subclass's own
		// fields are initialized.
		addSetupEditorItem();
	}

	protected void createMenus() {
		menus = new JMenu[MenuSlot.values().length];
		for(MenuSlot slot : MenuSlot.values()) {
			menus[slot.ordinal()] = add(new JMenu(Messages.get(slot.name())));
		}
		JMenu edit = menus[MenuSlot.EDIT.ordinal()];
		JMenu view = menus[MenuSlot.VIEW.ordinal()];

		selector = new OptionSelector(Messages.get("OPTIONS"));
		edit.add(selector);
		replyItem = edit.add(new JMenuItem(Messages.get("REPLY") + "/" + Messages.get("RESULTS")));

		scalingMenu = new JMenu(Messages.get("SCALING"));
		scalingItems = new JCheckBoxMenuItem[ScalingMode.values().length];
		// The ButtonGroup allows only one checked scaling item. Each item is stored at its mode's
		// ordinal, which lets the controller map an item back to its mode.
		ButtonGroup scalingGroup = new ButtonGroup();
		for(ScalingMode mode : ScalingMode.values()) {
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(Messages.get(mode.key));
			// The cast requires the game to be a GamePanel. The item for its current scaling
			// starts checked.
			item.setState(mode == ((GamePanel) game).getScaling());
			scalingGroup.add(item);
			scalingItems[mode.ordinal()] = item;
			scalingMenu.add(item);
		}
		view.add(scalingMenu);
		aboutItem = view.add(new JMenuItem(Messages.get("ABOUT")));
	}

	protected abstract void addSetupEditorItem();

	public abstract void updateGraveyardItems();

	protected abstract String getTitle();

	protected abstract Image getFrameIcon();

	@Override
	public void applyLocale(Locale locale) {
		Messages.setLocale(locale);
		for(MenuSlot slot : MenuSlot.values()) {
			menus[slot.ordinal()].setText(Messages.get(slot.name()));
		}
		selector.setText(Messages.get("OPTIONS"));
	}

	@Override
	public void update(Observable session, Object value) {
		updateGraveyardItems();
	}

	/**
	 * The frame that holds the menu bar takes its title and icon.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		Window window = SwingUtilities.getWindowAncestor(this);
		// Only a Frame has a title and an icon to set; any other window ancestor is left
		// unchanged.
		if(window instanceof Frame) {
			((Frame) window).setTitle(getTitle());
			((Frame) window).setIconImage(getFrameIcon());
		}
	}
}
