/*
 * Covers the view settings, graveyard checks, scaling, option flags, relabelling for a locale and
 * the menu bar's own main. Most cases start a full applet, so the menu bar is wired to a real
 * session and controller.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;

import org.junit.Test;

public class MenuTest extends GameTestBase {

	@Test
	public void viewItemsSetThePanel() {
		GamePanel panel = new GamePanel();
		SetupMenu menu = new SetupMenu(panel);
		// The panel is built without initialize, and the items still set its values.
		menu.pieceItems[1].doClick();
		menu.numberingItems[2].doClick();
		menu.graveyardItems[3].doClick();
		assertEquals(1, panel.getPieceStyle());
		assertTrue(menu.pieceItems[1].getState() && !menu.pieceItems[0].getState());
		assertEquals(Numbering.NONE, panel.getNumbering());
		assertEquals(GraveyardMode.Advantage, panel.getGraveyardMode());
	}

	@Test
	public void graveyardChecksFollowTheSession() throws Exception {
		GamePanel panel = start().game;
		SetupMenu menu = (SetupMenu) panel.session.getMenuBar();
		// Passing true posts the mode through the session, and the test expects the menu's checks
		// to follow it.
		panel.setGraveyardMode(2, true);
		assertTrue(menu.graveyardItems[2].getState());
		assertFalse(menu.graveyardItems[0].getState());
	}

	@Test
	public void scalingItemsSetHowTheBoardIsDrawn() throws Exception {
		GamePanel panel = start().game;
		BufferedImage board = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		board.setRGB(0, 0, Color.WHITE.getRGB());
		board.setRGB(1, 1, Color.RED.getRGB());
		// A 2 by 2 board with white at (0,0) and red at (1,1) on a blue 4 by 4 panel makes each
		// mode show in single pixels.
		panel.images[0] = board;
		panel.setSize(4, 4);
		panel.setBackground(Color.BLUE);
		MenuBarBase menu = panel.session.getMenuBar();

		menu.scalingItems[ScalingMode.OFF.ordinal()].doClick();
		assertEquals(ScalingMode.OFF, panel.getScaling());
		// Unscaled, the image covers only the top-left 2 by 2, so (3,3) is the blue background.
		// With nearest neighbour, (3,3) comes from the red pixel and (1,1) from the white one.
		// Bicubic blends neighbouring pixels, so (1,1) is no longer pure white.
		assertEquals(Color.BLUE.getRGB(), paint(panel).getRGB(3, 3));
		menu.scalingItems[ScalingMode.REGULAR.ordinal()].doClick();
		assertEquals(Color.RED.getRGB(), paint(panel).getRGB(3, 3));
		assertEquals(Color.WHITE.getRGB(), paint(panel).getRGB(1, 1));
		menu.scalingItems[ScalingMode.HIGH.ordinal()].doClick();
		assertNotEquals(Color.WHITE.getRGB(), paint(panel).getRGB(1, 1));
	}

	private static BufferedImage paint(GamePanel panel) {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		return image;
	}

	@Test
	public void optionsReportTheCheckedFlags() throws Exception {
		GamePanel panel = start().game;
		OptionSelector selector = panel.session.getMenuBar().selector;
		assertEquals(3, selector.getItemCount());
		// Clicking items 0, 2, 1 and 1 toggles item 1 twice, leaving 0 and 2 checked, so the flags
		// come to 1 | 4 = 5.
		for(int i : new int[] { 0, 2, 1, 1 }) {
			selector.getItem(i).doClick();
		}
		assertEquals("Private", selector.getItem(2).getText());
		assertEquals(1 | 4, panel.options);
	}

	@Test
	public void applyLocaleRelabelsTheMenus() throws Exception {
		GamePanel panel = start().game;
		SetupMenu menu = (SetupMenu) panel.session.getMenuBar();
		panel.controller.applyLocale(Locale.FRENCH);
		assertEquals("Édition", menu.menus[MenuSlot.EDIT.ordinal()].getText());
		assertEquals("Éditeur", menu.setupEditorItem.getText());
		// Only EDIT is expected to change in French; VIEW keeps the same label as in English.
		assertEquals("View", menu.menus[MenuSlot.VIEW.ordinal()].getText());
	}

	@Test
	public void mainShowsTheMenuBarInItsFrame() throws Exception {
		SetupMenu.main(new String[0]);
		JFrame frame = showing(JFrame.class);
		assertTrue(frame.getJMenuBar() instanceof SetupMenu);
		assertEquals(400, frame.getWidth());
		assertEquals("Sample Game", frame.getTitle());
		assertNotNull(frame.getIconImage());
	}
}
