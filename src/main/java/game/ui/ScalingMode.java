/*
 * Each constant pairs its Messages key with a rendering hint value. OFF's null hint tells
 * paintComponent to draw unscaled, and menu items are stored by ordinal.
 */
package game.ui;

import java.awt.RenderingHints;

/**
 * How the board image is drawn: at its own size, or scaled to the panel with the given
 * interpolation.
 */
public enum ScalingMode {
	OFF("OFF", null),
	REGULAR("REGULAR_QUALITY", RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR),
	HIGH("HIGH_QUALITY", RenderingHints.VALUE_INTERPOLATION_BICUBIC);

	final String key;
	final Object interpolation;

	ScalingMode(String key, Object interpolation) {
		this.key = key;
		this.interpolation = interpolation;
	}
}
