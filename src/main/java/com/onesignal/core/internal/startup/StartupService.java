/*
 * Holds two lists of startup hooks and runs them in two separate passes, bootstrap and start. The
 * class does not tie one pass to the other, so the caller fixes their order.
 */
package com.onesignal.core.internal.startup;

import java.util.Iterator;
import java.util.List;

public final class StartupService {
    /**
     * Kept as passed, so items added to the caller's lists later take part in later passes.
     */
    private final List<IBootstrapService> _bootstrapServices;
    private final List<IStartableService> _startableServices;

    /**
     * The lists are kept, not copied, and only read, so the unchecked casts never add a wrong
     * element.
     */
    public StartupService(List<? extends IBootstrapService> _bootstrapServices, List<? extends IStartableService> _startableServices) {
        this._bootstrapServices = (List<IBootstrapService>) _bootstrapServices;
        this._startableServices = (List<IStartableService>) _startableServices;
    }

    /**
     * Runs each service in list order; an exception stops the remaining ones.
     */
    public final void bootstrap() {
        final Iterator<IBootstrapService> iterator = this._bootstrapServices.iterator();
        while (iterator.hasNext()) {
            iterator.next().bootstrap();
        }
    }

    /**
     * The same pass over the startable list, and an exception stops it in the same way.
     */
    public final void start() {
        final Iterator<IStartableService> iterator = this._startableServices.iterator();
        while (iterator.hasNext()) {
            iterator.next().start();
        }
    }
}
