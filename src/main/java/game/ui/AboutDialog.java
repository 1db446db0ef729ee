package game.ui;

import com.metaforge.util.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The "About <program>" dialog. Replaces the parent dialog's content with the
 * program name, key/value rows, the copyright line and an OK button.
 */
public class AboutDialog extends BaseAboutDialog {
	
	private static final long serialVersionUID = 1L;
	
	private static final int TOP_PADDING = 20;
	
	/**
	 * @param configValues extra rows shown below the version and build rows
	 */
	public AboutDialog(Frame owner, String title, String name, String version, String build, String brand, Color iconColor, Image[] flagImages, Map<String, String> configValues) {
		// The parent builds its own content first. All of it is removed further down and replaced.
		super(owner, title, name, version, brand, iconColor, flagImages);
		
		// version and build rows with translated keys, then the extra rows
		List<String[]> infoRows = new ArrayList<String[]>();
		// Version and build always come first. Extra rows follow in the map's iteration order.
		// configValues must not be null.
		infoRows.add(new String[]{Messages.get("VERSION"), version});
		infoRows.add(new String[]{Messages.get("BUILD"), build});
		for(Map.Entry<String, String> entry : configValues.entrySet()) {
			infoRows.add(new String[]{entry.getKey(), entry.getValue()});
		}
		
		// build the about body, then add the OK button
		JPanel infoPanel = new JPanel(new GridBagLayout());
		infoPanel.setBorder(BorderFactory.createEmptyBorder(TOP_PADDING, 40, 10, 40));
		infoPanel.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();

		// program title
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.insets = new Insets(0, 0, 12, 0);
		JLabel titleLabel = new JLabel(name, JLabel.CENTER);
		// Bold, and 4 points larger than the label's default font.
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize2D()+4f));
		infoPanel.add(titleLabel, c);
		// Back to one column, so each row below puts its key and value in separate cells.
		c.gridwidth = 1;
		
		// key/value rows; the key is label-like, eg. "VERSION: 1.0"
		c.insets = new Insets(2, 0, 2, 12);
		for(String[] row : infoRows) {
			// The title sits at grid row 0, so each pair takes the next row. The key goes
			// right-aligned in column 0 and the value left-aligned in column 1.
			c.gridy++;
			c.gridx = 0;
			c.anchor = GridBagConstraints.EAST;
			// A colon is added only if missing, so "Build" and "Build:" both show as "Build:".
			JLabel keyLabel = new JLabel(row[0].endsWith(":") ? row[0] : row[0] + ":");
			keyLabel.setFont(keyLabel.getFont().deriveFont(Font.BOLD));
			infoPanel.add(keyLabel, c);
			c.gridx = 1;
			c.anchor = GridBagConstraints.WEST;
			infoPanel.add(new JLabel(row[1]), c);
		}
		
		// copyright
		c.gridy++;
		c.gridx = 0;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.CENTER;
		c.insets = new Insets(14, 0, 0, 0);
		infoPanel.add(new JLabel(brand, JLabel.CENTER), c);
		
		// add the OK button
		JPanel closePanel = new JPanel();
		closePanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 20));
		String okLabel = Messages.get("OKAY");
		// With flag images the OK button is an ImageButton; with null, a plain JButton.
		final JButton button = flagImages != null ? new ImageButton(flagImages, okLabel) : new JButton(okLabel);
		// OK only hides the dialog; nothing here disposes it.
		button.addActionListener(event -> setVisible(false));
		closePanel.add(button);

		// layout the dialog
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(infoPanel, BorderLayout.CENTER);
		getContentPane().add(closePanel, BorderLayout.SOUTH);
		// Enter presses OK.
		getRootPane().setDefaultButton(button);
		// Packs last, so the size fits the final content.
		pack();
	}
}
