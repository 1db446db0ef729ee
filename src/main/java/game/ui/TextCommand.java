/*
 * getBytes returns one byte more than the UTF-8 length, so the text abc gives 4 bytes. The int
 * length prefix is added by the handler's write.
 */
package game.ui;

import com.metaforge.olg.Command;

import java.nio.charset.StandardCharsets;

/**
 * A text for the server: the TEXT byte, then the text in UTF-8.
 */
public class TextCommand implements Command {
	static final byte TEXT = 116;

	private final String text;

	public TextCommand(String text) {
		this.text = text;
	}

	public byte[] getBytes() {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		byte[] frame = new byte[bytes.length+1];
		frame[0] = TEXT;
		System.arraycopy(bytes, 0, frame, 1, bytes.length);
		return frame;
	}
}
