/*
 * setNumbering picks a constant by ordinal, so 0 is ONETONINE and 2 is NONE.
 */
package game.ui;

/**
 * In the order of the numbering menu's items.
 */
public enum Numbering {
	ONETONINE,
	TENTOTWO,
	NONE
}
