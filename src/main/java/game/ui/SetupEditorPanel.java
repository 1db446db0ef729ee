/*
 * initialize hands the flag images to FlagCell and places the service label above a scrolling
 * one-column grid. setUrl and setData choose the source. load appends one row of flag cell and
 * radio button per valid line, with all buttons in one group, so only one setup can be chosen.
 * release removes the contents and clears the shared flag images.
 */
package game.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * Lists the setups read from the setup URL, each with its flag, for the user to pick one.
 */
public class SetupEditorPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private Image[] flags;
	private final String currentService;
	private final JPanel rows = new JPanel(new GridLayout(0, 1));
	private final ButtonGroup group = new ButtonGroup();
	private String url;
	private String data;

	public SetupEditorPanel(Window parent, Image[] flags, String currentService) {
		this.flags = flags;
		this.currentService = currentService;
	}

	public void initialize() {
		FlagCell.setFlagImages(flags);
		setLayout(new BorderLayout());
		add(new JLabel(currentService), BorderLayout.NORTH);
		add(new JScrollPane(rows), BorderLayout.CENTER);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Reads the setups, one a line: the flag index (-1 for none), a space, the name. The data
	 * goes as the query. False when there is no URL.
	 */
	public boolean load(boolean reload) throws IOException {
		if(url == null) {
			return false;
		}
		// With data set, the request goes to url?data with the data as given; otherwise to the URL
		// alone.
		URL source = new URL(data == null ? url : url + "?" + data);
		try(BufferedReader in = new BufferedReader(new InputStreamReader(source.openStream(), StandardCharsets.UTF_8))) {
			for(String line; (line = in.readLine()) != null; ) {
				String[] setup = line.trim().split(" ", 2);
				if(setup.length == 2) {
					JRadioButton button = new JRadioButton(setup[1]);
					group.add(button);
					JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
					// A non-numeric index throws NumberFormatException, which stops loading; rows
					// already added stay.
					row.add(new FlagCell(Integer.parseInt(setup[0])));
					row.add(button);
					rows.add(row);
				}
			}
		}
		return true;
	}

	/**
	 * Drops the setup the user selected.
	 */
	public void cancel() {
		group.clearSelection();
	}

	public void release() {
		removeAll();
		flags = null;
		FlagCell.setFlagImages(null);
	}
}
