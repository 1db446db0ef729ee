/*
 * An undecorated window owned by the game's frame, holding one message label padded 10 by 20
 * pixels, sized to fit and centred over its owner.
 */
package game.ui;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A small window that shows one message over the game.
 */
class GameWindow extends JWindow {
	private static final long serialVersionUID = 1L;

	final JLabel label;

	GameWindow(Frame owner, String message) {
		super(owner);
		label = new JLabel(message);
		label.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		add(label);
		pack();
		setLocationRelativeTo(owner);
	}
}
