// Stands in for OneSignal's IPreferencesService (no members are called).
package com.onesignal.core.internal.preferences;

public interface IPreferencesService {
}
