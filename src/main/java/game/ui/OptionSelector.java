/*
 * report passes the flags straight to the listener given to setListener, so a listener must be set
 * before any option is toggled.
 */
package game.ui;

import javax.swing.JMenu;

/**
 * The menu of game options; reports the checked flags to its listener.
 */
public class OptionSelector extends JMenu {
	private static final long serialVersionUID = 1L;

	private SelectionListener listener;

	OptionSelector(String text) {
		super(text);
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	void report(int flags) {
		listener.selected(flags);
	}
}
