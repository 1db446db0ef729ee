// Stand-in for the maker's library: the game options' names and flags.
package com.metaforge.olg.ws;

public final class GameOptions {
	private static final String[] names = { "Rated", "Timed", "Private" };

	private GameOptions() {
	}

	/** The flag of the option so named, or 0. */
	public static byte fromName(String name) {
		for(int i=0; i<names.length; ++i) {
			if(names[i].equals(name)) {
				return (byte) (1 << i);
			}
		}
		return 0;
	}

	/** The name of a single flag, or null. */
	public static String toName(byte flag) {
		for(int i=0; i<names.length; ++i) {
			if(flag == 1 << i) {
				return names[i];
			}
		}
		return null;
	}
}
