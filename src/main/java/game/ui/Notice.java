/*
 * An immutable type and value; the handler fills them with a command byte and a flag.
 */
package game.ui;

/**
 * What the session posts to its observers.
 */
public class Notice {
	private final int type;
	private final Object value;

	public Notice(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
