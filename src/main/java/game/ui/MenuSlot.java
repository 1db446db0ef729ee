/*
 * MenuBarBase's menus array is indexed by these ordinals.
 */
package game.ui;

/**
 * The menus of the menu bar, in order; each name is its Messages key.
 */
public enum MenuSlot {
	EDIT,
	VIEW
}
