// Stands in for Play services BaseGmsClient.BaseConnectionCallbacks (R8 dropped the Bundle).
package client;

public interface BaseConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
