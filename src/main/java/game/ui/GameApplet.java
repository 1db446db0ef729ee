/*
 * Applet shell that passes each lifecycle step to a GamePanel built in the constructor through the
 * overridable createGame. init initializes the panel, start starts it and then installs its menu
 * bar, and destroy shuts it down before the applet is torn down.
 */
package game.ui;

import com.metaforge.olg.ws.BuildConfig;

import javax.swing.JApplet;

public class GameApplet extends JApplet {
	private static final long serialVersionUID = 1L;

	protected GamePanel game;

	public GameApplet() {
		game = createGame(this);
		addGame(game);
	}

	protected void addGame(GamePanel game) {
		add(game);
	}

	/**
	 * Runs from the constructor, so an override executes before the subclass's own field
	 * initializers.
	 */
	protected GamePanel createGame(JApplet applet) {
		return new GamePanel(applet);
	}

	@Override
	public void init() {
		super.init();
		
		game.initialize();
	}

	@Override
	public void start() {
		super.start();
		
		game.startGame();
		// The menu bar is set after the game starts.
		setJMenuBar(game.getMenuHost().getMenuBar());
	}

	@Override
	public String getAppletInfo() {
		return game.getInfo();
	}

	/**
	 * Shows the specified status message.
	 * @param message message to show
	 */
	@Override
	public void showStatus(String message) {
		// Drops null messages; a failure from super.showStatus is swallowed and printed only in
		// debug builds.
		if(message != null) {
			try {
				super.showStatus(message);
			} catch(Exception exception) {
				if(BuildConfig.DEBUG) {
					exception.printStackTrace();
				}
			}
		}
	}

	@Override
	public void destroy() {
		game.shutdown();
		super.destroy();
	}

}
