/*
 * Single-method callback that a confirm dialog runs when the user accepts.
 */
package app.screen;

/**
 * The positive action of a confirm dialog.
 */
public interface ConfirmAction {
    void execute();
}
