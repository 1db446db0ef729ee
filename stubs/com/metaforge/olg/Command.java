// Stand-in for the maker's library: what is sent to the server.
package com.metaforge.olg;

public interface Command {
	/** The frame's bytes, without the length before them. */
	byte[] getBytes();
}
