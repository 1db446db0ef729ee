// Stand-in for the maker's library.
package com.metaforge.olg.ws;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String BUILD = "1";

	private BuildConfig() {
	}
}
