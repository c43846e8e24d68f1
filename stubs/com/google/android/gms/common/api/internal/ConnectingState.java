// Stands in for the connecting state of the Play services GoogleApiClient (obfuscated in the
// library too).
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;
public class ConnectingState {
    public ConnectingState(ApiClientStateHolder manager, Object a, Object b, Object c, Object d, Lock lock, Object e) {
    }

    public void begin() {
    }
}
