// Stand-in for the maker's library: the shown texts, from the bundle "messages".
package com.metaforge.util;

import java.util.Locale;
import java.util.ResourceBundle;

public final class Messages {
	private static ResourceBundle bundle = ResourceBundle.getBundle("messages");

	private Messages() {
	}

	public static String get(String key) {
		return bundle.getString(key);
	}

	public static void setLocale(Locale locale) {
		bundle = ResourceBundle.getBundle("messages", locale);
	}
}
