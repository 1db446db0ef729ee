package game.ui;

/**
 * Shows the given window when run.
 */
class ShowWindowTask implements Runnable {
	final GameWindow window;
	/**
	 * The game argument is not stored; only the window is kept and later shown.
	 */
	ShowWindowTask(GamePanel game, GameWindow window) {
		this.window = window;
	}
	@Override
	public void run() {
		window.setVisible(true);
	}
}
