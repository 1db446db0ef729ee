/*
 * Chosen by ordinal, so the order here must match the menu's.
 */
package game.ui;

/**
 * In the order of the graveyard menu's items.
 */
public enum GraveyardMode {
	Dead,
	Remaining,
	Both,
	Advantage
}
