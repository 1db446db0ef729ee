/*
 * Extends the base menu bar with View submenus for piece style, numbering and graveyard mode, plus
 * an Edit item that opens the setup editor. createMenus builds each submenu from the game panel's
 * current settings. It groups the items so only one stays checked and attaches listeners that push
 * a new choice back to the panel. applyLocale later retitles everything, so createMenus and
 * addSetupEditorItem must have run first. Session notices toggle the editor item, and
 * SetupEditorAction calls the dialog and panel factory methods.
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
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu bar with the piece, numbering and graveyard options and the setup
 * editor item.
 */
public class SetupMenu extends MenuBarBase implements Localizable, Observer {
	private static final long serialVersionUID = 1L;
	// U/I Stuff
	protected JMenu piecesMenu;
	protected JMenu numberingMenu;
	protected JMenu graveyardMenu;
	protected JMenuItem setupEditorItem;
	protected JCheckBoxMenuItem checkBoxItem;
	/**
	 * In each item array the index is the choice value that the item's listener passes to the game
	 * panel.
	 */
	protected JCheckBoxMenuItem[] pieceItems;
	protected JCheckBoxMenuItem[] numberingItems;
	protected JCheckBoxMenuItem[] graveyardItems;
	private ButtonGroup pieceGroup;
	private ButtonGroup graveyardGroup;
	private ButtonGroup numberingGroup;

	public SetupMenu(GamePanel game) {
		super(game);
	}

	@Override
	public void applyLocale(Locale chosenLocale) {
		// Base texts are set first, then the ones this class owns; scalingItems are addressed by
		// ScalingMode ordinals, so their order must follow the enum.
		super.applyLocale(chosenLocale);

		setupEditorItem.setText(Messages.get("SETUP_EDITOR"));

		piecesMenu.setText(				Messages.get("PIECES"));
		pieceItems[0].setText(		Messages.get("TRADITIONAL"));
		pieceItems[1].setText(		Messages.get("MILITARY"));


		numberingMenu.setText(			Messages.get("NUMBERING"));
		numberingItems[0].setText(	Messages.get("ONETONINE"));
		numberingItems[1].setText(	Messages.get("TENTOTWO"));
		numberingItems[2].setText(	Messages.get("NONE"));

		graveyardMenu.setText(			Messages.get("GRAVEYARD"));
		graveyardItems[0].setText(	Messages.get("TAKEN"));
		graveyardItems[1].setText(	Messages.get("REMAINING"));
		graveyardItems[2].setText(	Messages.get("BOTH"));

		scalingMenu.setText(			Messages.get("SCALING"));
		scalingItems[ScalingMode.OFF.ordinal()].setText(Messages.get("OFF"));
		scalingItems[ScalingMode.REGULAR.ordinal()].setText(Messages.get("REGULAR_QUALITY"));
		scalingItems[ScalingMode.HIGH.ordinal()].setText(Messages.get("HIGH_QUALITY"));

		aboutItem.setText(Messages.get("ABOUT")+" "+Messages.get("PROGRAM_NAME"));

		// The reply item shows both translated labels joined by a slash.
		String chat = Messages.get("REPLY") + "/" + Messages.get("RESULTS");
		replyItem.setText(chat);
	}

	@Override
	public void updateGraveyardItems() {
		// Clears and enables every item, then checks only the one at the ordinal of the panel's
		// current graveyard mode; that ordinal must be below the array length of 4.
		for(int i=0; i<graveyardItems.length; ++i) {
			graveyardItems[i].setState(false);
			graveyardItems[i].setEnabled(true);
		}
		int graveyardIndex = ((GamePanel) game).getGraveyardMode().ordinal();
		graveyardItems[graveyardIndex].setState(true);
	}

	/**
	 * Creates the menus.
	 */
	@Override
	protected void createMenus() {
		super.createMenus();
		selector.setListener(new SetupMenuListener(this));

		graveyardGroup = new ButtonGroup();
		pieceGroup = new ButtonGroup();
		numberingGroup = new ButtonGroup();

		piecesMenu = new JMenu(Messages.get("PIECES"));
		pieceItems = new JCheckBoxMenuItem[2];
		pieceItems[0] = new JCheckBoxMenuItem(Messages.get("TRADITIONAL"));
		pieceItems[1] = new JCheckBoxMenuItem(Messages.get("MILITARY"));
		pieceGroup.add(pieceItems[0]);
		pieceGroup.add(pieceItems[1]);
		// Clamps the stored style to at most 1 because only two piece items exist: style 3 checks
		// the item at index 1, while a negative style would throw.
		int pieceStyle = Math.min(((GamePanel) game).getPieceStyle(), 1);
		// The initial check is set before any listener is attached, so building the menu does not
		// call back into the panel.
		pieceItems[pieceStyle].setState(true);
		for(int i = 0; i < pieceItems.length; i++) {
			addPieceListener(pieceItems, i);
			piecesMenu.add(pieceItems[i]);
		}
		menus[MenuSlot.VIEW.ordinal()].add(piecesMenu);

		numberingMenu = new JMenu(Messages.get("NUMBERING"));
		numberingItems = new JCheckBoxMenuItem[3];
		numberingItems[0] = new JCheckBoxMenuItem(Messages.get("ONETONINE"));
		numberingItems[1] = new JCheckBoxMenuItem(Messages.get("TENTOTWO"));
		numberingItems[2] = new JCheckBoxMenuItem(Messages.get("NONE"));
		// The numbering enum's ordinal picks the item; an ordinal of 3 or more would throw.
		numberingItems[((GamePanel) game).getNumbering().ordinal()].setState(true);
		for(int i = 0; i < numberingItems.length; i++) {
			addNumberingListener(numberingItems, i);
			numberingMenu.add(numberingItems[i]);
			numberingGroup.add(numberingItems[i]);
		}
		menus[MenuSlot.VIEW.ordinal()].add(numberingMenu);

		graveyardMenu = new JMenu(Messages.get("GRAVEYARD"));
		graveyardItems = new JCheckBoxMenuItem[4];
		graveyardItems[0] = new JCheckBoxMenuItem(Messages.get("TAKEN"));
		graveyardItems[1] = new JCheckBoxMenuItem(Messages.get("REMAINING"));
		graveyardItems[2] = new JCheckBoxMenuItem(Messages.get("BOTH"));
		graveyardItems[3] = new JCheckBoxMenuItem("Advantage");
		graveyardItems[((GamePanel) game).getGraveyardMode().ordinal()].setState(true);
		// Only items from the Dead ordinal onward get a listener, a place in the menu and
		// membership in the group.
		for(int i = GraveyardMode.Dead.ordinal(); i < graveyardItems.length; i++) {
			addGraveyardListener(graveyardItems, i);
			graveyardMenu.add(graveyardItems[i]);
			graveyardGroup.add(graveyardItems[i]);
		}
		menus[MenuSlot.VIEW.ordinal()].add(graveyardMenu);

		// set the about item's text
        aboutItem.setText(Messages.get("ABOUT")+" "+Messages.get("PROGRAM_NAME"));
	}

	/**
	 * Adds the "Setup Editor" menu item.
	 */
	protected void addSetupEditorItem() {
		// The item starts with the raw key as its text; applyLocale replaces it with the
		// translated label.
		setupEditorItem = menus[MenuSlot.EDIT.ordinal()].add(new JMenuItem("SETUP_EDITOR"));

		// set the listener
		setupEditorItem.addActionListener(new SetupEditorAction(this));
	}

	protected Image getFrameIcon() {
		return ((GamePanel) game).getIcon();
	}

	protected String getTitle() {
		return ((GamePanel) game).getServiceName();
	}

	protected EditorDialog createDialog(Frame frame, String name) {
		return new EditorDialog(frame, name, false);
	}

	protected SetupEditorPanel createSetupPanel(Window parent, Image[] flags, String currentService) {
		return new SetupEditorPanel(parent, flags, currentService);
	}

	protected Image[] getIcons() {
		// Image set 0 from the shared cache; SetupEditorAction passes it to the setup panel as its
		// flag images.
		return ImageCache.getInstance().getImageSet(0);
	}

	protected void showSetupDialog(EditorDialog dialog, SetupEditorPanel setupPanel) {
		dialog.getContentPane().add(setupPanel);

		// Packing after the panel is added sizes the dialog to the panel's preferred size before
		// it appears.
		dialog.pack();

		dialog.setVisible(true);
	}

	private void addGraveyardListener(JCheckBoxMenuItem[] graveyardItems, int i) {
		graveyardItems[i].addItemListener(new GraveyardItemListener(this, i, graveyardItems));
	}

	private void addNumberingListener(JCheckBoxMenuItem[] numberingItems, int i) {
		numberingItems[i].addItemListener(new NumberingItemListener(this, i, numberingItems));
	}

	private void addPieceListener(JCheckBoxMenuItem[] pieceItems, int i) {
		pieceItems[i].addItemListener(new PieceItemListener(this, i, pieceItems));
	}

	/**
	 * Standalone preview that shows the menu bar on an empty 400 by 400 frame over a default
	 * GamePanel.
	 */
	public static void main(String[] args) {
		GamePanel game = new GamePanel();
		SetupMenu bar = new SetupMenu(game);
		JFrame frame = new JFrame();
		frame.setJMenuBar(bar);
		frame.setSize(400, 400);
		frame.setVisible(true);
	}

	@Override
	public void update(Observable obs, Object obj) {
		super.update(obs, obj);

		if(obj instanceof Notice) {
			Notice notice = (Notice)obj;

			// Notice type 45 carries a Boolean that enables or disables the setup editor item; a
			// null or non-Boolean value would throw on the cast or unboxing.
			switch(notice.getType()) {
				case 45:
				{
					boolean canSaveOrLoadSetup = (Boolean)notice.getValue();
					setupEditorItem.setEnabled(canSaveOrLoadSetup);
					break;
				}
			}
		}
	}
}
