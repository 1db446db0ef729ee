/*
 * Gives the session, handler and menus the game's frame, session, setup URL, messages and state.
 */
package game.ui;

import java.awt.Frame;

/**
 * What the session, the handler and the menus ask of the game.
 */
public interface GameContainer {
	GameSessionBase getMenuHost();

	Frame getFrame();

	String getSetupUrl();

	void showMessage(String message);

	SessionState getState();
}
