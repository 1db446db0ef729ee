/*
 * Holds the connection settings, the command handler and the session state. connect stores the
 * handler and opens it, and only then sets the state to OPEN, so a failed connect leaves the state
 * CLOSED.
 */
package game.ui;

import java.applet.AppletContext;
import java.awt.Frame;
import java.io.IOException;
import java.util.Observable;

/**
 * A connection to the game server, with the menu bar it builds. Observers get each Notice.
 */
@SuppressWarnings("serial")
public abstract class GameSessionBase extends Observable {
	private static final String VERSION = "1.0";

	protected final GameContainer game;
	protected final MenuBarBase menuBar;
	protected CommandHandlerBase messenger;
	protected boolean joined;
	boolean joinPending;
	private final SessionSettings settings;
	private SessionState state = SessionState.CLOSED;

	protected GameSessionBase(GameContainer game, SessionSettings settings, AppletContext appletContext) {
		this.game = game;
		this.settings = settings;
		// createHandler runs inside this constructor, before any field of the subclass is
		// initialized.
		menuBar = createHandler();
	}

	protected abstract MenuBarBase createHandler();

	protected void setJoinPending(boolean joinPending) {
		this.joinPending = joinPending;
	}

	protected boolean isUnrestricted() {
		return settings.unrestricted;
	}

	public Frame getFrame() {
		return game.getFrame();
	}

	public String getVersion() {
		return VERSION;
	}

	public MenuBarBase getMenuBar() {
		return menuBar;
	}

	public SessionState getState() {
		return state;
	}

	void connect(CommandHandlerBase handler) throws IOException {
		messenger = handler;
		handler.connect(settings.host, settings.port);
		state = SessionState.OPEN;
	}

	void close() {
		state = SessionState.CLOSED;
		if(messenger != null) {
			messenger.close();
		}
	}

	void post(Object value) {
		// Without setChanged first, notifyObservers would tell no observer.
		setChanged();
		notifyObservers(value);
	}
}
