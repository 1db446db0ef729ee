/*
 * GamePanel keeps its current message window in popup and disposes it before showing another.
 */
package game.ui;

import javax.swing.JPanel;

/**
 * A panel that shows one popup window at a time.
 */
public class PopupPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	GameWindow popup;
	boolean popupClosed;
}
