// Stands in for OneSignal's SessionModel (no members are called).
package app.session;

public class SessionModel {
    public SessionModel() {
    }
}
