// Stands in for the state interface of the Play services GoogleApiClient (obfuscated in the library
// too): begin enters a state, connect leaves the disconnected state for the connecting one.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public interface ApiClientState {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void begin();

    void connect();

    void onConnectionFailed(ConnectionResult result, Api api, boolean dataNeeded);
}
