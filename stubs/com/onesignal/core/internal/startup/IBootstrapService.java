// Stands in for OneSignal's IBootstrapService.
package com.onesignal.core.internal.startup;

public interface IBootstrapService {
    void bootstrap();
}
