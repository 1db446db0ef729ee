package game.ui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the extra key/value rows shown in the about dialog.
 */
public final class ConfigStore {

	/**
	 * Starts empty, so the about dialog shows no extra rows until setValues runs. Volatile makes
	 * each new map visible to every thread.
	 */
	private static volatile Map<String, String> values = Collections.emptyMap();

	private ConfigStore() {
	}

	public static void setValues(Map<String, String> values) {
		// Takes an insertion-ordered copy wrapped read-only. Later changes to the caller's map
		// never show, and row order is kept. A null map throws.
		ConfigStore.values = Collections.unmodifiableMap(new LinkedHashMap<String, String>(values));
	}

	public static Map<String, String> getValues() {
		return values;
	}
}
