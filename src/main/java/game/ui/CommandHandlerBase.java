/*
 * Owns the socket to the game server. connect opens it, sends the protocol-version byte as the
 * first frame and starts the reader thread, so connect must come before any send. Every outgoing
 * frame passes through the synchronized write. The reader turns each frame into a GameState
 * through the subclass and queues it for the event thread. There, dispatch routes it by its
 * command byte to handleCommand or to the session's observers.
 */
package game.ui;

import com.metaforge.olg.Command;
import com.metaforge.olg.ws.GameState;

import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The session's link to the game server. Each frame is an int length and that many bytes. Frames
 * received are read on a thread of their own and handled on the event queue: a prefixed command
 * carries text, any other is a notice with one flag byte.
 */
public abstract class CommandHandlerBase implements Runnable {
	static final byte MESSAGE = 109;
	/** A join request to the server, and its confirmation from it. */
	static final byte JOIN = 106;
	static final byte CLOSE = 99;
	/**
	 * The commands the base handler treats as carrying text; getBasePrefixedBytes hands out this
	 * array itself.
	 */
	private static final byte[] basePrefixedBytes = { MESSAGE, JOIN, CLOSE };

	protected final GameContainer game;
	private Socket socket;
	private DataOutputStream out;

	protected CommandHandlerBase(GameContainer game) {
		this.game = game;
	}

	static byte[] getBasePrefixedBytes() {
		return basePrefixedBytes;
	}

	public abstract byte[] getPrefixedBytes();

	protected abstract GameState createState(byte[] buffer, int length);

	protected abstract byte getProtocolVersion();

	protected abstract Command createTextCommand(String text);

	void connect(String host, int port) throws IOException {
		socket = new Socket(host, port);
		out = new DataOutputStream(socket.getOutputStream());
		// The version byte goes out as its own one-byte frame before the reader thread starts.
		write(new byte[] { getProtocolVersion() });
		new Thread(this, "commands").start();
	}

	void close() {
		try {
			socket.close();
		} catch(IOException exception) {
			// already closed
		}
	}

	/**
	 * Sends a join request: JOIN, then the values in order.
	 */
	public void send(int state, int type, byte shape, short color, int blockedKey, String name, int attr) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try {
			data.writeByte(JOIN);
			data.writeInt(state);
			data.writeInt(type);
			data.writeByte(shape);
			data.writeShort(color);
			data.writeInt(blockedKey);
			data.writeUTF(name);
			data.writeInt(attr);
		} catch(IOException exception) {
			throw new IllegalStateException(exception);
		}
		write(bytes.toByteArray());
	}

	void sendText(String text) {
		write(createTextCommand(text).getBytes());
	}

	/**
	 * Synchronized so that the length and body of frames sent from different threads never
	 * interleave. A failed write is shown to the user as a message instead of being thrown, so
	 * callers never see the IOException.
	 */
	private synchronized void write(byte[] frame) {
		try {
			out.writeInt(frame.length);
			out.write(frame);
			out.flush();
		} catch(IOException exception) {
			game.showMessage(exception.getMessage());
		}
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while(true) {
				// The int read first is the body length. When the socket closes, the IOException
				// below ends both the loop and the thread.
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				GameState state = createState(frame, frame.length);
				// The state is built here on the reader thread; dispatch and every UI change it
				// causes run on the event queue.
				EventQueue.invokeLater(() -> dispatch(state));
			}
		} catch(IOException exception) {
			// the connection is closed
		}
	}

	private void dispatch(GameState state) {
		byte command = state.getCommand();
		// With the base bytes, a frame whose command is JOIN reaches handleCommand. A command byte
		// outside the array falls through to post instead.
		for(byte prefix : getPrefixedBytes()) {
			if(prefix == command) {
				handleCommand(command, state.getText());
				return;
			}
		}
		game.getMenuHost().post(new Notice(command, state.getFlag()));
	}

	public void handleCommand(byte command, String text) {
		GameSessionBase session = game.getMenuHost();
		switch(command) {
			case MESSAGE:
				game.showMessage(text);
				break;
			case JOIN:
				// A confirmed join marks the session joined and clears its pending flag.
				session.joined = true;
				session.setJoinPending(false);
				break;
			case CLOSE:
				session.close();
				break;
		}
	}
}
