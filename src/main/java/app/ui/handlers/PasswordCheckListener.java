/*
 * One no-argument callback, run after the typed lock password matched.
 */
package app.ui.handlers;

/**
 * Told that the lock password was accepted, so the locked category can be loaded.
 */
public interface PasswordCheckListener {
    void notifySuccess();
}
