// Stands in for Play services BaseGmsClient.BaseOnConnectionFailedListener.
package client;

import common.ConnectionResult;

public interface BaseConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
