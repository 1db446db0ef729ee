/*
 * Receives the OR of the checked options' flags from OptionSelector.report.
 */
package game.ui;

public interface SelectionListener {
	void selected(int flags);
}
