/*
 * Single-model store for the session, wrapping a SimpleModelStore named "session" that is backed
 * by the given preferences service and creates models through SessionModelFactory.
 */
package app.session;

import com.onesignal.core.internal.preferences.IPreferencesService;

import com.onesignal.common.modeling.SimpleModelStore;
import com.onesignal.common.modeling.SingletonModelStore;

public final class SessionStore extends SingletonModelStore {
    public SessionStore(final IPreferencesService prefs) {
        super(new SimpleModelStore(SessionModelFactory.INSTANCE, "session", prefs));
    }
}
