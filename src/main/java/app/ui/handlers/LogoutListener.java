/*
 * Declares one callback, with no arguments or result, for signing out.
 */
package app.ui.handlers;

/**
 * Logs the account out and goes back to sign-in.
 */
public interface LogoutListener {
    void onLogout();
}
