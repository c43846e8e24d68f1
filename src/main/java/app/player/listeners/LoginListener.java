/*
 * Receives the outcome of a login attempt: onStart when it begins, then one onLoginSaved call
 * carrying the status and every account and server field as a separate argument.
 */
package app.player.listeners;

/**
 * Result of an account login. On "1" the implementer stores the account values; any other status
 * is an error.
 */
public interface LoginListener {
    void onStart();

    /**
     * The parameter order matches SettingsStore.saveLogin, except for allowedFormats, which that
     * method has no slot for.
     */
    void onLoginSaved(String status, String username, String password, String message, int auth, String accountStatus, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, String allowedFormats, boolean xui, String version, int revision, String url, String port, String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow, String timezone);
}
