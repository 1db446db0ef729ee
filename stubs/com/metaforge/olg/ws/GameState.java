// Stand-in for the maker's library: one frame received from the server.
package com.metaforge.olg.ws;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GameState {
	private final byte command;
	private final byte[] rest;

	/** Parses the frame from offset to the end of buffer. */
	public GameState(byte[] buffer, int offset) {
		command = buffer[offset];
		rest = Arrays.copyOfRange(buffer, offset + 1, buffer.length);
	}

	public byte getCommand() {
		return command;
	}

	public String getText() {
		return new String(rest, StandardCharsets.UTF_8);
	}

	/** The flag byte of a notice; false when there is none. */
	public boolean getFlag() {
		return rest.length > 0 && rest[0] != 0;
	}
}
