// Stand-in for the maker's library.
package com.metaforge.util;

import java.util.Locale;

public interface Localizable {
	void applyLocale(Locale locale);
}
