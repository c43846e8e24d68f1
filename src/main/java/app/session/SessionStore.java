package app.session;

import app.prefs.PreferencesService;

import com.onesignal.common.modeling.SimpleModelStore;
import com.onesignal.common.modeling.SingletonModelStore;

public final class SessionStore extends SingletonModelStore {
    public SessionStore(final PreferencesService prefs) {
        // Persists through preferences under the name "session" and holds one model.
        super(new SimpleModelStore(SessionModelFactory.INSTANCE, "session", prefs));
    }
}
