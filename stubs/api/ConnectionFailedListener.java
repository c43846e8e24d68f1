// Stands in for Play services GoogleApiClient.OnConnectionFailedListener.
package api;

import common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
