// Stands in for Play services Api and its Api.Client.
package com.google.android.gms.common.api;

public class Api {
    public static class Client {
        /**
         * Does nothing here; in Play services Api.Client is an interface, and its disconnect ends
         * the client's connection.
         */
        public void disconnect() {
        }
    }
}
