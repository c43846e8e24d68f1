package app.screen;

/**
 * The positive action of a confirm dialog.
 */
public interface ScreenActions {
    void execute();
}
