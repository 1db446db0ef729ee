/*
 * Starts GameApplet sessions, accepts each client connection on the socket `server` from
 * GameTestBase, and checks both directions of traffic. It reads the frames the client writes,
 * sends frames back, and watches the panel, menu and popup react. Most tests first discard the
 * client's opening frame, so that the next frame read is the one the test triggers. Joining, the
 * reply dialog, notices sent to the client and closing are each checked in their own test.
 */
package game.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.DataInputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

public class SessionTest extends GameTestBase {

	@Test
	public void startSendsTheVersionAndDestroyCloses() throws Exception {
		GameApplet applet = start();
		DataInputStream in = new DataInputStream(server.accept().getInputStream());
		// The first frame after connecting is exactly the single byte 5, sent before anything the
		// user does.
		assertArrayEquals(new byte[] { 5 }, readFrame(in));
		assertTrue(applet.getJMenuBar() instanceof SetupMenu);
		assertEquals("Sample Game 1.0", applet.getAppletInfo());
		applet.destroy();
		// A read of -1 means end of stream, so destroy closed the connection rather than leaving
		// it open.
		assertEquals(-1, in.read());
	}

	@Test
	public void joinIsSentAndConfirmed() throws Exception {
		GameSession session = start().game.session;
		Socket peer = server.accept();
		DataInputStream in = new DataInputStream(peer.getInputStream());
		// Skips the opening frame, so the next readFrame gives the join frame.
		readFrame(in);

		// tryJoin returns true and marks the join pending before any answer arrives.
		assertTrue(session.tryJoin(3, (byte) 1, (short) 2, 0, "ann", 2));
		assertTrue(session.joinPending);
		DataInputStream join = new DataInputStream(new java.io.ByteArrayInputStream(readFrame(in)));
		assertEquals(CommandHandlerBase.JOIN, join.readByte());
		assertEquals(3, join.readInt());
		// The second int, 8, matches no argument of tryJoin, so the session adds it itself; the
		// other fields follow the argument order.
		assertEquals(8, join.readInt());
		assertEquals(1, join.readByte());
		assertEquals(2, join.readShort());
		assertEquals(0, join.readInt());
		assertEquals("ann", join.readUTF());
		assertEquals(2, join.readInt());

		// Echoing the JOIN command byte back confirms the join, and waitFor polls until joined
		// turns true.
		sendFrame(peer, CommandHandlerBase.JOIN);
		waitFor(() -> session.joined);
		assertFalse(session.joinPending);
		// Once joined, a second tryJoin is refused and only shows a popup; no frame is sent.
		assertFalse(session.tryJoin(3, (byte) 1, (short) 2, 0, "ann", 2));
		assertEquals("You have already joined. Unjoin first.", ((GamePanel) session.game).popup.label.getText());
	}

	@Test
	public void forbiddenOptionsBlockUnlessUnrestricted() throws Exception {
		GameSession restricted = start().game.session;
		// Attribute 4|2 (6) is refused and leaves nothing pending. Attribute 2 alone is accepted
		// above, so bit 4 is the one blocked unless the applet is started with unrestricted=true.
		assertFalse(restricted.tryJoin(3, (byte) 1, (short) 2, 0, "ann", 4 | 2));
		assertFalse(restricted.joinPending);

		GameSession unrestricted = start("unrestricted", "true").game.session;
		assertTrue(unrestricted.tryJoin(3, (byte) 1, (short) 2, 0, "ann", 4 | 2));
	}

	@Test
	public void replySendsTheTextAndNothingWhenEmpty() throws Exception {
		GamePanel panel = start().game;
		DataInputStream in = new DataInputStream(server.accept().getInputStream());
		readFrame(in);
		// Answers the reply dialog twice, first with empty text, then with "gg". Only one frame is
		// read afterwards, so the empty answer must send nothing, or that frame would hold empty
		// text.
		for(String text : new String[] { "", "gg" }) {
			// The click runs later on the event thread because the modal dialog blocks there; the
			// test thread stays free to find and answer it.
			EventQueue.invokeLater(panel.session.getMenuBar().replyItem::doClick);
			JDialog dialog = showing(JDialog.class);
			((JOptionPane) dialog.getContentPane().getComponent(0)).setInputValue(text);
			// Hiding the dialog ends its modal wait and lets the menu action read the input value
			// set above.
			EventQueue.invokeAndWait(() -> dialog.setVisible(false));
		}
		byte[] text = readFrame(in);
		// A text frame is the TEXT command byte followed by the raw UTF-8 bytes, with no length of
		// its own.
		assertEquals(TextCommand.TEXT, text[0]);
		assertEquals("gg", new String(text, 1, text.length - 1, StandardCharsets.UTF_8));
	}

	@Test
	public void serverCommandsReachThePanelUntilClose() throws Exception {
		GamePanel panel = start().game;
		SetupMenu menu = (SetupMenu) panel.session.getMenuBar();
		Socket peer = server.accept();

		// A frame with command 112 shows its text in the panel's popup.
		sendFrame(peer, 112, "prefixed".getBytes(StandardCharsets.UTF_8));
		GameWindow popup = waitFor(() -> panel.popup != null && panel.popup.isShowing() ? panel.popup : null);
		assertEquals("prefixed", popup.label.getText());
		sendFrame(peer, CommandHandlerBase.MESSAGE, "message".getBytes(StandardCharsets.UTF_8));
		waitFor(() -> panel.popup.label.getText().equals("message"));
		// After the MESSAGE text replaces the label, the popup is closed and the panel's reference
		// to it is cleared.
		waitFor(() -> panel.popupClosed);
		assertFalse(panel.popup != null);

		// Command 45 with flag byte 0 disables the setup editor item, and flag byte 1 enables it
		// again.
		sendFrame(peer, 45, (byte) 0);
		waitFor(() -> !menu.setupEditorItem.isEnabled());
		sendFrame(peer, 45, (byte) 1);
		waitFor(() -> menu.setupEditorItem.isEnabled());

		sendFrame(peer, CommandHandlerBase.CLOSE);
		waitFor(() -> panel.getState() == SessionState.CLOSED);
		// These calls go straight to the messenger, without the socket. After CLOSE, neither
		// command 112 nor MESSAGE creates a popup.
		panel.session.messenger.handleCommand((byte) 112, "late");
		panel.session.messenger.handleCommand(CommandHandlerBase.MESSAGE, "late");
		assertEquals(null, panel.popup);
	}
}
