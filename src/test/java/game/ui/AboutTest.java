/*
 * Opens the about dialog through the menu of an applet started with a service parameter. It checks
 * every label and button text in order, then presses Enter and waits until the dialog is hidden.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

public class AboutTest extends GameTestBase {

	@Test
	public void aboutShowsVersionBuildAndStoredRows() throws Exception {
		GamePanel panel = start("service", "Lobby").game;
		panel.session.getMenuBar().aboutItem.doClick();
		AboutDialog dialog = showing(AboutDialog.class);
		List<String> texts = new ArrayList<String>();
		// collect walks the containers depth-first in component order, so the expected list
		// follows the dialog's layout.
		collect(dialog.getContentPane(), texts);
		// The server row reads localhost because no host parameter is given, so the code base host
		// is used.
		assertEquals(List.of("Sample Game", "Version:", "1.0", "Build:", "1", "Server:", "localhost:" + server.getLocalPort(),
			"Service:", "Lobby", "© 1997-2026 Sample Games Ltd.", "OK"), texts);

		// The key goes to the root pane rather than to a button, so hiding the dialog depends on
		// the dialog's own key handling.
		dialog.getRootPane().dispatchEvent(new KeyEvent(dialog.getRootPane(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		waitFor(() -> !dialog.isVisible());
		assertFalse(dialog.isVisible());
	}

	private static void collect(Container container, List<String> texts) {
		for(Component component : container.getComponents()) {
			if(component instanceof JLabel) {
				texts.add(((JLabel) component).getText());
			} else if(component instanceof javax.swing.AbstractButton) {
				texts.add(((javax.swing.AbstractButton) component).getText());
			} else if(component instanceof Container) {
				collect((Container) component, texts);
			}
		}
	}
}
