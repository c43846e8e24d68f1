package app.ui.handlers;

/**
 * Told to reload after an order preference has been saved or reset.
 */
public interface Reloadable {
    /**
     * Called after the preference apply() and before the dialog is dismissed.
     */
    void reload();
}
