/*
 * Serves as the applet's game. initialize reads the applet parameters, builds the session and its
 * menu controller, and stores the server and service rows. startGame then connects the session
 * through a PrefixedCommandHandler, and shutdown closes it. The view settings live here, and each
 * setter repaints. paintComponent draws the first image either unscaled or stretched with the
 * chosen interpolation. Messages appear one at a time in a popup window that a single timer
 * removes.
 */
package game.ui;

import com.metaforge.util.Messages;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * The game: reads the applet's parameters, holds the session and the view settings, draws the
 * board and shows messages in a popup.
 */
public class GamePanel extends PopupPanel implements GameContainer, SessionContext {
	private static final long serialVersionUID = 1L;

	private static final Color THEME_COLOR = new Color(0xD8C8A0);
	private static final int POPUP_MILLIS = 4000;

	private final JApplet applet;
	Image[] images;
	GameSession session;
	GameMenuBar controller;
	private String serviceName = Messages.get("PROGRAM_NAME");
	private String setupUrl;
	private String setupData;
	private int pieceStyle;
	private Numbering numbering = Numbering.ONETONINE;
	private GraveyardMode graveyardMode = GraveyardMode.Dead;
	private ScalingMode scaling = ScalingMode.REGULAR;
	int options;
	/**
	 * A single timer whose action runs HidePopupTask on the event thread, as Swing timers do.
	 */
	private final Timer popupTimer = new Timer(POPUP_MILLIS, event -> new HidePopupTask(this).run());

	public GamePanel() {
		this(null);
	}

	public GamePanel(JApplet applet) {
		this.applet = applet;
		// Set to fire once, so the timer does not keep firing after each message.
		popupTimer.setRepeats(false);
	}

	public void initialize() {
		images = new Image[] { ImageCache.getInstance().getImage("board.png") };
		String host = applet.getParameter("host");
		// With no host parameter, the host of the applet's code base is used.
		if(host == null) {
			host = applet.getCodeBase().getHost();
		}
		// The port parameter is required; if it is missing or not a number, parseInt throws and
		// initialize stops here.
		int port = Integer.parseInt(applet.getParameter("port"));
		if(applet.getParameter("service") != null) {
			serviceName = applet.getParameter("service");
		}
		setupUrl = applet.getParameter("setupUrl");
		setupData = applet.getParameter("setupData");
		// parseBoolean is true only for the text true in any case, so a missing parameter means
		// false.
		boolean unrestricted = Boolean.parseBoolean(applet.getParameter("unrestricted"));

		session = new GameSession(this, new SessionSettings(host, port, unrestricted), applet.getAppletContext());
		controller = new GameMenuBar(session, this);
		controller.applyLocale(applet.getLocale());

		// A LinkedHashMap keeps the server row ahead of the service row.
		Map<String, String> rows = new LinkedHashMap<String, String>();
		rows.put(Messages.get("SERVER"), host + ":" + port);
		rows.put(Messages.get("SERVICE"), serviceName);
		ConfigStore.setValues(rows);
	}

	public void startGame() {
		try {
			session.connect(new PrefixedCommandHandler(this));
		} catch(IOException exception) {
			showMessage(exception.toString());
		}
	}

	public void shutdown() {
		session.close();
	}

	public String getInfo() {
		return Messages.get("PROGRAM_NAME") + " " + session.getVersion();
	}

	public static Color getThemeColor() {
		return THEME_COLOR;
	}

	public GameSessionBase getMenuHost() {
		return session;
	}

	public Frame getFrame() {
		return JOptionPane.getFrameForComponent(this);
	}

	public String getSetupUrl() {
		return setupUrl;
	}

	public String getSetupData() {
		return setupData;
	}

	public String getServiceName() {
		return serviceName;
	}

	public Image getIcon() {
		return ImageCache.getInstance().getImage("icon.png");
	}

	public SessionState getState() {
		return session.getState();
	}

	public int getPieceStyle() {
		return pieceStyle;
	}

	public void setPieceStyle(int pieceStyle) {
		this.pieceStyle = pieceStyle;
		repaint();
	}

	public Numbering getNumbering() {
		return numbering;
	}

	public void setNumbering(int numbering) {
		// The int is the ordinal in menu order, so 2 selects NONE; a value outside 0 to 2 throws.
		this.numbering = Numbering.values()[numbering];
		repaint();
	}

	public GraveyardMode getGraveyardMode() {
		return graveyardMode;
	}

	/**
	 * @param notify whether the session tells its observers, the menu bar among them
	 */
	public void setGraveyardMode(int mode, boolean notify) {
		// Mode 2, for example, maps to Both, following the enum order.
		graveyardMode = GraveyardMode.values()[mode];
		if(notify) {
			session.post(graveyardMode);
		}
		repaint();
	}

	public ScalingMode getScaling() {
		return scaling;
	}

	public void setScaling(ScalingMode scaling) {
		this.scaling = scaling;
		repaint();
	}

	public void applySelection(int flags) {
		options = flags;
	}

	public void handlePrefixedText(String text) {
		showMessage(text);
	}

	/**
	 * Shows the message in the popup; the timer hides it, counting from the last message.
	 */
	public void showMessage(String message) {
		// Only one popup is kept: the previous one is disposed before a new window replaces it.
		if(popup != null) {
			popup.dispose();
		}
		popup = new GameWindow(getFrame(), message);
		EventQueue.invokeLater(new ShowWindowTask(this, popup));
		popupTimer.restart();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Nothing is drawn until initialize has loaded the images.
		if(images == null) {
			return;
		}
		// OFF has no interpolation and draws the image at its own size from the top-left corner.
		// On a 4 by 4 panel, a 2 by 2 image then covers only pixels 0 and 1 in each direction. The
		// other modes stretch the image over the whole panel, so it reaches (3,3).
		if(scaling.interpolation == null) {
			g.drawImage(images[0], 0, 0, this);
		} else {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, scaling.interpolation);
			g.drawImage(images[0], 0, 0, getWidth(), getHeight(), this);
		}
	}
}
