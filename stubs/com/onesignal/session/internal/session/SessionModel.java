// Stands in for OneSignal's SessionModel (no members are called).
package com.onesignal.session.internal.session;

public class SessionModel {
    public SessionModel() {
    }
}
