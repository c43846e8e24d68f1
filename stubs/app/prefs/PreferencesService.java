// Stands in for OneSignal's IPreferencesService (no members are called).
package app.prefs;

public interface PreferencesService {
}
