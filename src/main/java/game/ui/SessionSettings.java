/*
 * Immutable values that GameSessionBase reads: host and port when connecting, and unrestricted
 * through isUnrestricted.
 */
package game.ui;

/**
 * Where the session connects, and whether it skips the join restrictions.
 */
public class SessionSettings {
	final String host;
	final int port;
	final boolean unrestricted;

	public SessionSettings(String host, int port, boolean unrestricted) {
		this.host = host;
		this.port = port;
		this.unrestricted = unrestricted;
	}
}
