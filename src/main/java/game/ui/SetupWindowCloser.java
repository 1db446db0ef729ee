/*
 * When the setup editor window starts closing, calls cancel on the panel and then release, in that
 * order.
 */
package game.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SetupWindowCloser extends WindowAdapter {
	final SetupEditorPanel setupPanel;

	SetupWindowCloser(SetupEditorAction action, SetupEditorPanel setupPanel) {
		this.setupPanel = setupPanel;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		setupPanel.cancel();

		setupPanel.release();
	}
}
