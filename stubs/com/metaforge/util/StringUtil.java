// Stand-in for the maker's library.
package com.metaforge.util;

public final class StringUtil {
	private StringUtil() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
