package game.ui;

import com.metaforge.olg.SessionListener;
import com.metaforge.olg.ws.BuildConfig;
import com.metaforge.olg.ws.GameOptions;
import com.metaforge.util.Localizable;
import com.metaforge.util.Messages;

import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Observer;

/**
 * Menu controller for a game session: builds the about dialog and maps game
 * option names to their flags and back.
 */
public class GameMenuBar extends ControllerBase implements SessionListener, Localizable, ActionListener, ItemListener, Observer {
	private static final long serialVersionUID = 1L;

	static Clipboard clipboard = null;

	/**
	 * @param session the game session
	 */
	public GameMenuBar(GameSessionBase session, SessionContext context) {
		super(session, context);
	}

	/**
	 * Option names and flags convert both ways through GameOptions.
	 */
	protected byte parseOption(String value) {
		return GameOptions.fromName(value);
	}
	protected String formatOption(byte flag) {
		return GameOptions.toName(flag);
	}

	/**
	 * Each call builds a new dialog, so it shows the ConfigStore rows current at that moment.
	 */
	protected BaseAboutDialog createAboutDialog() {

		// customize the about box with the stored extra rows
		return new AboutDialog(
			session.getFrame(),
			Messages.get("ABOUT")+" "+Messages.get("PROGRAM_NAME"),
			Messages.get("PROGRAM_NAME"),
			session.getVersion(),
			BuildConfig.BUILD,
			"© 1997-2026 Sample Games Ltd.",
			GamePanel.getThemeColor(),
			ImageCache.getInstance().getButtonImages(),
			ConfigStore.getValues()
		);
	}
}
