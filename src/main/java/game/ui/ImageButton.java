/*
 * Needs at least two images. Border and content fill are turned off, so only the images and the
 * horizontally centred label show.
 */
package game.ui;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button drawn with images[0], and images[1] while pressed; the label sits on the image.
 */
public class ImageButton extends JButton {
	private static final long serialVersionUID = 1L;

	public ImageButton(Image[] images, String label) {
		super(label, new ImageIcon(images[0]));
		setPressedIcon(new ImageIcon(images[1]));
		setHorizontalTextPosition(CENTER);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}
}
