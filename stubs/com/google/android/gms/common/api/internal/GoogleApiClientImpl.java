// Stands in for the Play services GoogleApiClient implementation (obfuscated in the library too).
package com.google.android.gms.common.api.internal;

import java.util.Set;

public class GoogleApiClientImpl {
    public Set p;

    /**
     * Always false here, while the real client reports whether it is connected.
     */
    public boolean isConnected() {
        return false;
    }

    public static void g(GoogleApiClientImpl session) {
    }
}
