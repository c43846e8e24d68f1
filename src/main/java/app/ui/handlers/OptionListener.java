/*
 * One no-argument callback, run when the refresh question is confirmed.
 */
package app.ui.handlers;

/**
 * Confirm of the "refresh this list?" dialog; the implementer's kind picks the list.
 */
public interface OptionListener {
    void onConfirm();
}
