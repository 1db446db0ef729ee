/*
 * A setup editor dialog owned by a frame, modal or not as asked, that is disposed rather than only
 * hidden when closed.
 */
package game.ui;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The setup editor's window; closing disposes it.
 */
public class EditorDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public EditorDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
