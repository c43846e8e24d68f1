// Stands in for the Play services GoogleApiClient state holder (obfuscated in the library too); the
// unnamed fields are what a new ConnectingState is built from.
package com.google.android.gms.common.api.internal;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class ApiClientStateHolder {
    public Lock lock;
    public Condition condition;
    // Values are Api.Client
    public Map clients;
    public ConnectingState state;
    public GoogleApiClientImpl apiClient;
    public Object j, k, f, l, e;
}
