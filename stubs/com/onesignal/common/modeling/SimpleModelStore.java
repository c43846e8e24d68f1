// Stands in for OneSignal's SimpleModelStore (a push service is not rebuilt): keeps its model factory.
package com.onesignal.common.modeling;

import app.prefs.PreferencesService;
import kotlin.jvm.functions.Function0;

public class SimpleModelStore {
    public final Function0 factory;
    public final String name;
    public final PreferencesService prefs;

    public SimpleModelStore(Function0 factory, String name, PreferencesService prefs) {
        this.factory = factory;
        this.name = name;
        this.prefs = prefs;
    }
}
