/*
 * Each test gets a fresh loopback ServerSocket on a free port. start builds an applet whose stub
 * serves the given name and value pairs, that port and a localhost code base, then runs init and
 * start. The helpers read and write frames in the handler's length-prefixed form and poll for
 * conditions and showing windows. cleanUp closes the server, hides every window and restores the
 * English locale.
 */
package game.ui;

import static org.junit.Assert.assertTrue;

import com.metaforge.util.Messages;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the applet as its host does, against a ServerSocket in the test as the game server.
 */
public abstract class GameTestBase {
	ServerSocket server;

	@Before
	public void openServer() throws IOException {
		// Port 0 lets the system choose a free port, which start reads back with getLocalPort.
		server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
	}

	@After
	public void cleanUp() throws IOException {
		server.close();
		for(Window window : Window.getWindows()) {
			window.setVisible(false);
		}
		Messages.setLocale(Locale.ENGLISH);
	}

	GameApplet start(String... parameters) throws Exception {
		Map<String, String> values = new HashMap<String, String>();
		values.put("port", String.valueOf(server.getLocalPort()));
		// Parameters come as name and value pairs, so an odd count throws on the last name. A pair
		// can override the port set above.
		for(int i=0; i<parameters.length; i+=2) {
			values.put(parameters[i], parameters[i+1]);
		}
		GameApplet applet = new GameApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return getCodeBase(); }
			public URL getCodeBase() {
				try { return new URL("http://localhost/"); } catch(IOException e) { throw new AssertionError(e); }
			}
			public String getParameter(String name) { return values.get(name); }
			// The stub gives no applet context, so the session receives null.
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		applet.start();
		return applet;
	}

	static byte[] readFrame(DataInputStream in) throws IOException {
		byte[] frame = new byte[in.readInt()];
		in.readFully(frame);
		return frame;
	}

	static void sendFrame(Socket peer, int command, byte... body) throws IOException {
		DataOutputStream out = new DataOutputStream(peer.getOutputStream());
		// The length counts the command byte as well as the body, so a three-byte body gives 4.
		out.writeInt(body.length + 1);
		out.writeByte(command);
		out.write(body);
		out.flush();
	}

	/** Waits until the supplier gives something other than null or false. */
	static <T> T waitFor(Supplier<T> found) throws InterruptedException {
		// Polls up to 250 times, 20 ms apart, about five seconds, before failing.
		for(int i=0; i<250; ++i) {
			T value = found.get();
			if(value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	static <T extends Window> T showing(Class<T> type) throws InterruptedException {
		return waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast).findFirst().orElse(null));
	}

	static void assertNoneShowing(Class<? extends Window> type) throws Exception {
		// Running an empty task with invokeAndWait lets work queued earlier, such as showing a
		// window, finish before the check.
		java.awt.EventQueue.invokeAndWait(() -> { });
		assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> type.isInstance(w) && w.isShowing()));
	}
}
