/*
 * A session starts CLOSED, becomes OPEN after a successful connect, and is CLOSED again on close.
 */
package game.ui;

public enum SessionState {
	OPEN,
	CLOSED
}
