package game.ui;

/**
 * Handed to the controller by the game panel.
 */
public interface SessionContext {
}
