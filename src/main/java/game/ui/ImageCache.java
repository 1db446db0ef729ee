/*
 * A lazily created, synchronized singleton. It reads each image from the classpath on first
 * request and keeps it by name, so later calls return the same object. Strips are split into cells
 * of equal width and full height.
 */
package game.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Loads each image of the jar's images folder once. Strips are cut into equal cells.
 */
public final class ImageCache {
	private static ImageCache instance;

	private final Map<String, BufferedImage> images = new HashMap<String, BufferedImage>();

	private ImageCache() {
		// the applet's sandbox has no temporary files
		ImageIO.setUseCache(false);
	}

	public static synchronized ImageCache getInstance() {
		if(instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public synchronized BufferedImage getImage(String name) {
		return images.computeIfAbsent(name, key -> {
			try {
				// A read failure surfaces as an UncheckedIOException, because the computeIfAbsent
				// function cannot throw a checked exception.
				return ImageIO.read(ImageCache.class.getResource("/images/" + key));
			} catch(IOException exception) {
				throw new UncheckedIOException(exception);
			}
		});
	}

	/**
	 * Set 0, the only one, is the flags, in the order of FlagCell's keys.
	 */
	public Image[] getImageSet(int set) {
		return cut(getImage("flags.png"), FlagCell.getFlagKeys().length);
	}

	/**
	 * The button as drawn, then pressed.
	 */
	public Image[] getButtonImages() {
		return cut(getImage("button.png"), 2);
	}

	private static Image[] cut(BufferedImage strip, int count) {
		// Integer division drops leftover pixels: a 101-pixel strip cut into 2 gives two cells of
		// 50 pixels.
		int width = strip.getWidth() / count;
		Image[] cells = new Image[count];
		for(int i=0; i<count; ++i) {
			cells[i] = strip.getSubimage(i * width, 0, width, strip.getHeight());
		}
		return cells;
	}
}
