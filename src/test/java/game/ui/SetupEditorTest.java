/*
 * Tests the setup editor opened from SetupMenu. The list of setups is fetched from the setupUrl
 * applet parameter, with setupData passed as the query, and each line becomes a radio-button row.
 * The first test serves the list from a local HttpServer and checks the rows and how closing the
 * editor clears them. The second gives a URL that can't be read and expects an error dialog and no
 * editor.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.Test;

public class SetupEditorTest extends GameTestBase {

	@Test
	public void editorShowsTheDownloadedSetupsUntilClosed() throws Exception {
		// Port 0 makes the system pick a free port, which is read back when the URL is built.
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		AtomicReference<String> query = new AtomicReference<String>();
		// The handler records the query string, so the test can check that setupData arrives there
		// unchanged.
		http.createContext("/setups", exchange -> {
			query.set(exchange.getRequestURI().getQuery());
			// Each line is a number and a name. "35 Blitz" gives a cell with flag index 35, and
			// "-1 Open Field" gives a cell whose flag name is null.
			byte[] body = "35 Blitz\n-1 Open Field\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		try {
			String url = "http://localhost:" + http.getAddress().getPort() + "/setups";
			SetupMenu menu = (SetupMenu) start("setupUrl", url, "setupData", "user=ann").game.session.getMenuBar();
			EventQueue.invokeLater(menu.setupEditorItem::doClick);
			EditorDialog dialog = showing(EditorDialog.class);
			assertEquals("user=ann", query.get());
			assertEquals("Setup Editor", dialog.getTitle());

			// Two parents up from the Blitz button is the container holding one row per setup
			// line, in served order. The first component of each row is its FlagCell.
			Container rows = (Container) find(dialog, JRadioButton.class, "Blitz").getParent().getParent();
			assertEquals(35, ((FlagCell) ((Container) rows.getComponent(0)).getComponent(0)).getFlagIndex());
			assertEquals(null, ((FlagCell) ((Container) rows.getComponent(1)).getComponent(0)).getFlagName());
			JRadioButton open = find(dialog, JRadioButton.class, "Open Field");
			open.doClick();

			// Closing through the window event on the event thread clears the selection and
			// empties the editor's first content container.
			EventQueue.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
			assertFalse(open.isSelected());
			assertEquals(0, ((Container) dialog.getContentPane().getComponent(0)).getComponentCount());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			http.stop(0);
		}
	}

	@Test
	public void unreadableSetupsShowTheErrorAndNoEditor() throws Exception {
		SetupMenu menu = (SetupMenu) start("setupUrl", "file:/nonexistent/setups").game.session.getMenuBar();
		EventQueue.invokeLater(menu.setupEditorItem::doClick);
		JDialog error = showing(JDialog.class);
		assertEquals("Error Downloading Setups", error.getTitle());
		// The error message includes the unreadable path, so the user sees which source failed.
		assertTrue(((JOptionPane) error.getContentPane().getComponent(0)).getMessage().toString().contains("nonexistent"));
		EventQueue.invokeAndWait(() -> error.setVisible(false));
		assertNoneShowing(EditorDialog.class);

		// A SetupMenu made for a bare GamePanel, with no applet started, opens no editor when
		// clicked.
		new SetupMenu(new GamePanel()).setupEditorItem.doClick();
		assertNoneShowing(EditorDialog.class);
	}

	/**
	 * Searches depth first and returns the first component of the given type whose button text
	 * equals the text exactly, or null if none matches.
	 */
	private static <T extends java.awt.Component> T find(Container container, Class<T> type, String text) {
		for(java.awt.Component component : container.getComponents()) {
			// The cast to AbstractButton means the type must be a button class; any other type
			// that matches throws ClassCastException.
			if(type.isInstance(component) && text.equals(((javax.swing.AbstractButton) component).getText())) {
				return type.cast(component);
			}
			if(component instanceof Container) {
				T found = find((Container) component, type, text);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
