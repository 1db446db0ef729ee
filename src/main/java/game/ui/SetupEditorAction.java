package game.ui;

import com.metaforge.util.Messages;
import com.metaforge.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

class SetupEditorAction implements ActionListener {
	final SetupMenu menu;
	SetupEditorAction(SetupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// want to show edit setup menu
		EditorDialog editWindow = menu.createDialog(
			menu.game.getFrame(),
			Messages.get("SETUP_EDITOR")
		);

		// The current service name is passed as the panel's starting service.
		String initialService = ((GamePanel) menu.game).getServiceName();

		// create the 'main' panel with all the setup menu stuff
		final SetupEditorPanel setupPanel = menu.createSetupPanel(
			editWindow,
			menu.getIcons(),
			initialService
		);
		// Initialized before the URL, the data and load are applied.
		setupPanel.initialize();

		String setupURL = menu.game.getSetupUrl();
		// Setup data is applied only when a URL is present; data without a URL is ignored.
		if(! StringUtil.isEmpty(setupURL)) {
			setupPanel.setUrl(setupURL);

			String setupData = ((GamePanel) menu.game).getSetupData();
			if(! StringUtil.isEmpty(setupData)) {
				setupPanel.setData(setupData);
			}
		}

		try {
			// Only a true load result adds the close listener and shows the dialog.
			if(setupPanel.load(false)) {
				editWindow.addWindowListener(new SetupWindowCloser(this, setupPanel));

				// get the dialog parent, add the panel, and show the dialog
				menu.showSetupDialog(editWindow, setupPanel);
			}
		}
		catch(IOException exception) {
			// display error with an alert
			JOptionPane.showMessageDialog(
				menu.game.getFrame(),
				exception.getMessage(),
				"Error Downloading Setups",
				JOptionPane.ERROR_MESSAGE
			);

			// ensure disposal of this dialog
			if(editWindow != null) {
				// The dialog is disposed without ever having been shown.
				editWindow.dispose();
			}
		}
	}
}
