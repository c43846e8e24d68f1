// Stands in for Play services BaseGmsClient's BaseConnectionCallbacks (its onConnected takes no
// Bundle here) and BaseOnConnectionFailedListener.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public class BaseGmsClient {
    public interface BaseConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface BaseOnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
