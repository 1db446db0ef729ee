/*
 * Game session whose tryJoin filters a join request against static restriction tables before
 * sending it. A request made while already joined only shows a message. Unrestricted sessions skip
 * the tables. Other sessions check blocked types, seat masks, forbidden and required option bits,
 * and per-type seat masks, in that order. A request that passes marks the join pending and goes
 * out through the messenger.
 */
package game.ui;

import com.metaforge.olg.GameProtocol;
import com.metaforge.util.Messages;

import java.applet.AppletContext;
import java.awt.Image;

/**
 * A game session that builds the setup menu and enforces the
 * type/seat/option restrictions on joining.
 */
@SuppressWarnings("serial")
public class GameSession extends GameSessionBase implements GameProtocol {

	public static final int[] blockedSeats = new int[0];
	public static final int[] blockedTypes = new int[0];
	/**
	 * One seat-mask row per shape, indexed by the shape byte.
	 */
	public static final int[][] blockedTypeSeats = new int[][] {
		new int[0],
		new int[0],
		new int[0],
		new int[0],
		new int[0]
	};

	/**
	 * Bit masks tested against attr: any shared bit refuses the join.
	 */
	public static final int[] forbiddenOptions = new int[] {
		4,
		1,
	};
	public static final int[] requiredOptions = new int[] {
	};

	public GameSession(GamePanel game, SessionSettings settings, AppletContext appletContext) {
		super(game, settings, appletContext);
		addObserver(menuBar);
	}

	protected SetupMenu createMenuHandler() {
		return new SetupMenu((GamePanel) game);
	}

	public Image getBoardImage() {
		return ((GamePanel) game).images[0];
	}
	
	/**
	 * Matches the seat by equality against blockedSeats, while tryJoin tests the same entries as
	 * masks over blockedKey; the table is empty, so every seat is open.
	 */
	public boolean isSeatOpen(int seat) {
		boolean isSeatOpen = true;
		for(int i=0; i<blockedSeats.length && isSeatOpen; ++i) {
			if(blockedSeats[i] == seat) {
				isSeatOpen = false;
			}
		}
		return isSeatOpen;
	}
	
	public boolean tryJoin(int state, byte shape, short color, int blockedKey, String name, int attr) {
		boolean isJoinable = false;
		if(joined) {
			// already joined this game
			String alreadyJoinedMessage = Messages.get("ALREADYJOINEDUNJOINFIRST");
			game.showMessage(alreadyJoinedMessage);
		} else {
			isJoinable = true;
			if(!isUnrestricted()) {
				// unrestricted sessions skip the join restrictions
				for(int i=0; isJoinable && i<blockedTypes.length; ++i) {
					if(shape==blockedTypes[i]) {
						isJoinable = false;
					}
				}
				for(int i=0; isJoinable && i<blockedSeats.length; ++i) {
					if((blockedKey&blockedSeats[i]) > 0) {
						isJoinable = false;
					}
				}
				// attr = 6 shares bit 4 and is refused; attr = 2 shares neither 4 nor 1 and
				// passes.
				for(int i=0; isJoinable && i<forbiddenOptions.length; ++i) {
					if((attr&forbiddenOptions[i]) > 0) {
						isJoinable = false;
					}
				}
				for(int i=0; isJoinable && i<requiredOptions.length; ++i) {
					if((attr&requiredOptions[i]) == 0) {
						isJoinable = false;
					}
				}
				// Indexes by shape, so in a restricted session a shape outside 0 to 4 throws
				// ArrayIndexOutOfBoundsException.
				for(int i=0; isJoinable && i<blockedTypeSeats[shape].length; ++i) {
					if((blockedKey&blockedTypeSeats[shape][i]) > 0) {
						isJoinable = false;
					}
				}
			}

			if(isJoinable) {
				// Set before the request is sent, so the session is already marked pending once
				// the request is out.
				setJoinPending(true);
	
				// send the join request
				messenger.send(state, 8, shape, color, blockedKey, name, attr);
			}
		}
		return isJoinable;
	}

	protected MenuBarBase createHandler() {
		return createMenuHandler();
	}
}
