package app.lifecycle;

import java.util.Iterator;
import java.util.List;
import com.onesignal.core.internal.startup.IBootstrapService;

public final class ServiceLauncher {
    private final List<IBootstrapService> _bootstrapServices;
    private final List<Startable> _startableServices;

    /**
     * The lists are kept, not copied, and only read, so the unchecked casts never add a wrong
     * element.
     */
    public ServiceLauncher(List<? extends IBootstrapService> _bootstrapServices, List<? extends Startable> _startableServices) {
        this._bootstrapServices = (List<IBootstrapService>) _bootstrapServices;
        this._startableServices = (List<Startable>) _startableServices;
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

    public final void start() {
        final Iterator<Startable> iterator = this._startableServices.iterator();
        while (iterator.hasNext()) {
            iterator.next().start();
        }
    }
}
