/*
 * Declares the single start hook; a throwing hook stops the remaining ones.
 */
package com.onesignal.core.internal.startup;

/**
 * Hook run, in list order, by StartupService.start.
 */
public interface IStartableService {
    void start();
}
