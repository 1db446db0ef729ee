package game.ui;

/**
 * Hides the panel's popup if it is showing, then repaints the panel.
 */
class HidePopupTask implements Runnable {
	final PopupPanel panel;
	HidePopupTask(PopupPanel panel) {
		this.panel = panel;
	}
	@Override
	public void run() {
		// Hides and clears the popup only if one is showing. popupClosed is set only then, but the
		// repaint always happens.
		if(panel.popup!=null && panel.popup.isVisible()) {
			panel.popup.setVisible(false);
			panel.popup = null;
			panel.popupClosed = true;
		}
		panel.repaint();
	}
}
