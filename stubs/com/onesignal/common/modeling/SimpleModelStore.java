// Stands in for OneSignal's SimpleModelStore (a push service is not rebuilt): keeps its model factory.
package com.onesignal.common.modeling;

import com.onesignal.core.internal.preferences.IPreferencesService;
import kotlin.jvm.functions.Function0;

public class SimpleModelStore {
    public final Function0 factory;
    public final String name;
    public final IPreferencesService prefs;

    public SimpleModelStore(Function0 factory, String name, IPreferencesService prefs) {
        this.factory = factory;
        this.name = name;
        this.prefs = prefs;
    }
}
