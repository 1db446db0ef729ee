/*
 * Builds a small dialog owned by the given frame whose content pane takes the icon colour and
 * holds one label of name and version, padded 20 by 40 pixels and sized with pack.
 */
package game.ui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * A plain about dialog: the name and version on the icon colour.
 */
public class BaseAboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public BaseAboutDialog(Frame owner, String title, String name, String version, String brand, Color iconColor, Image[] flagImages) {
		super(owner, title);
		getContentPane().setBackground(iconColor);
		JLabel label = new JLabel(name + " " + version);
		label.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
		getContentPane().add(label);
		pack();
	}
}
