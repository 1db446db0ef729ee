/*
 * Paints a fixed-size cell showing either one flag image or a "?" placeholder. One index picks
 * both the localized name from the flag keys table and the image from a static array that every
 * cell shares. setFlagImages must supply that array, with an entry for each index in use, before a
 * flagged cell paints. Index -1 means no flag.
 */
package game.ui;

import com.metaforge.util.Messages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

// draws one flag, or "?" when no flag is set
class FlagCell extends Component {
	private static final long serialVersionUID = 1L;

	private static Image[] flagImages;

	private static final String[] flagKeys = {
		"FLAG_ARIZONA",
		"FLAG_MARYLAND",
		"FLAG_NEVADA",
		"FLAG_TEXAS",

		"FLAG_AUSTRALIA",
		"FLAG_AUSTRIA",
		"FLAG_BELGIUM",
		"FLAG_BRAZIL",
		"FLAG_CANADA",
		"FLAG_DENMARK",
		"FLAG_ENGLAND",
		"FLAG_FINLAND",
		"FLAG_FRANCE",
		"FLAG_GERMANY",
		"FLAG_GREECE",
		"FLAG_ISRAEL",
		"FLAG_ITALY",
		"FLAG_JAPAN",
		"FLAG_LATVIA",
		"FLAG_LIECHTENSTEIN",
		"FLAG_LITHUANIA",
		"FLAG_MEXICO",
		"FLAG_NETHERLANDS",
		"FLAG_POLAND",
		"FLAG_QUEBEC",
		"FLAG_ROMANIA",
		"FLAG_RUSSIA",
		"FLAG_SOUTHKOREA",
		"FLAG_SLOVENIA",
		"FLAG_SPAIN",
		"FLAG_SWEEDEN",
		"FLAG_TURKEY",
		"FLAG_UKRAINE",
		"FLAG_UNITEDKINGDOM",
		"FLAG_SCOTLAND",
		"FLAG_USA",
		"FLAG_USACOLONIAL",
		"FLAG_NORWAY",
		"FLAG_URUGUAY",
		"FLAG_VENEZUELA",
		"FLAG_WALES",

		"FLAG_EUROPEUNION",
		"FLAG_NATO",
		"FLAG_WARSAWPACT",
		"FLAG_UNITEDNATIONS",
	};

	private static final int NO_FLAG = -1;

	private static final Dimension preferredSize = new Dimension(47, 48);
	
	/**
	 * Flag indices that can't be selected.
	 */
	private static final int[] excludedFlags = new int[] {
	};
	

	/**
	 * Stops at the first match in excludedFlags; since that table is empty, every index, including
	 * an out-of-range one, counts as selectable.
	 */
	protected static boolean isSelectable(int flagIndex) {
		boolean isSelectable = true;
		for(int i=0; i<excludedFlags.length && isSelectable; ++i) {
			if(flagIndex==excludedFlags[i]) {
				isSelectable = false;
			}
		}
		return isSelectable;
	}

	// instance members

	private int flagIndex;

	FlagCell() {
		flagIndex = NO_FLAG;
	}

	/**
	 * setFlag goes through setFlagIndex, which ignores out-of-range values, so FlagCell(99) keeps
	 * the field's default 0 rather than NO_FLAG.
	 */
	FlagCell(int flag) {
		setFlag(flag);
	}

	protected static void setFlagImages(Image[] newFlagImages) {
		flagImages = newFlagImages;
	}

	/**
	 * Returns the table itself, not a copy.
	 */
	static String[] getFlagKeys() {
		return flagKeys;
	}

	static Dimension getFlagSize() {
		return preferredSize;
	}

	int getFlagIndex() {
		return flagIndex;
	}

	void setFlag(int flagIndex) {
		setFlagIndex(flagIndex);
		repaint();
	}

	String getFlagName() {
		String flagName = null;
		if(flagIndex != NO_FLAG) {
			flagName = Messages.get(flagKeys[flagIndex]);
		}
		return flagName;
	}

	/**
	 * Accepts -1 through flagKeys.length-1; any other value leaves the current index unchanged,
	 * with no error.
	 */
	protected void setFlagIndex(int flag) {
		if(flag >= NO_FLAG && flag < flagKeys.length) {
			flagIndex = flag;
		}
	}

	/**
	 * Minimum and maximum both report the preferred size, so layouts keep the cell at 47 by 48.
	 */
	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getPreferredSize() {
		return preferredSize;
	}

	@Override
	public void paint(Graphics g) {
		if(flagIndex != NO_FLAG) {
			g.drawImage(flagImages[flagIndex], 0, 0, this);
		} else {
			g.setColor(Color.black);
			// For a 47 by 48 cell this draws at x = (47-8)/2 = 19 and y = (48-8)/2 = 20, with y as
			// the text baseline.
			g.drawString("?", (getSize().width-8)/2, (getSize().height-8)/2);
		}
	}

}
