// Stand-in for the nemosofts library's EnvatoListener: the licence check's outcomes.
package androidx.nemosofts.envato.interfaces;

public interface EnvatoListener {
    void onStartPairing();

    void onReconnect();

    void onConnected();

    void onUnauthorized(String message);

    void onError();
}
