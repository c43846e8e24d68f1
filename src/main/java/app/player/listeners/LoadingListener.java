package app.player.listeners;

/**
 * Result of an account login. On "1" the implementer stores the account values; any other status
 * is an error.
 */
public interface LoadingListener {
    void onStart();

    void onLoginSaved(String status, String hls, String channel, String channels, int timezoneOffset, String cookies, String headers, String sub, String vlc, String uuid, String logmsg, String pinpass, boolean configProxy, String xuimsg, int readtimeout, String subsets, String username, String pinmsg, String pin, String transactionId, int usermsglength, String paymsg, String contactnumber);
}
