// Stands in for OneSignal's SingletonModelStore: holds the one model its store's factory makes.
package com.onesignal.common.modeling;

public class SingletonModelStore {
    public final SimpleModelStore store;
    public final Object model;

    public SingletonModelStore(SimpleModelStore store) {
        this.store = store;
        this.model = store.factory.invoke();
    }
}
