/*
 * Shared zero-argument function object that builds a fresh SessionModel on each invoke;
 * SessionStore passes it to its model store as the factory for session models.
 */
package app.session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.onesignal.session.internal.session.SessionModel;

public final class SessionModelFactory extends Lambda implements Function0 {
    public static final SessionModelFactory INSTANCE;

    static {
        INSTANCE = new SessionModelFactory();
    }

    public SessionModelFactory() {
        super(0);
    }

    @Override
    public final SessionModel invoke() {
        return new SessionModel();
    }
}
