// Stands in for Play services OnConnectionFailedListener (what
// GoogleApiClient.OnConnectionFailedListener extends).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
