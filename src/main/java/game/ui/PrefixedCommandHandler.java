package game.ui;

import com.metaforge.olg.Command;
import com.metaforge.olg.GameProtocol;
import com.metaforge.olg.ws.GameState;

/**
 * Command handler that adds one prefix byte in front of the base handler's
 * prefixes; text with that prefix is passed on to the game panel.
 */
public class PrefixedCommandHandler extends CommandHandlerBase implements GameProtocol {

	private static final byte PREFIX = 112;
	/**
	 * PREFIX comes first, followed by every base prefix, so the length is the base length plus
	 * one.
	 */
	static final byte[] prefixedBytes; static {
		final byte[] otherPrefixedBytes = CommandHandlerBase.getBasePrefixedBytes();
		prefixedBytes = new byte[otherPrefixedBytes.length+1];
		prefixedBytes[0] = PREFIX;
		System.arraycopy(otherPrefixedBytes, 0, prefixedBytes, 1, otherPrefixedBytes.length);
	}
	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public byte[] getPrefixedBytes() {
		return prefixedBytes;
	}

	public PrefixedCommandHandler(GamePanel game) {
		super(game);
	}

	@Override
	protected GameState createState(byte[] buffer, int length) {
		return new GameState(buffer, 0);
	}

	protected byte getProtocolVersion() {
		return 5;
	}

	protected Command createTextCommand(String text) {
		return new TextCommand(text);
	}

	@Override
	public void handleCommand(byte command, String text) {
		// All commands, including prefixed text, are dropped once the session is closed.
		if(game.getState()!=SessionState.CLOSED) {
			switch (command) {
				// Text under this prefix goes to the game panel; every other command goes to the
				// base handler.
				case PREFIX:
					((GamePanel) game).handlePrefixedText(text);
					break;
				default:
					super.handleCommand(command, text);
			}
		}
	}
}
