package app.lifecycle;

/**
 * Hook run, in list order, by ServiceLauncher.start.
 */
public interface Startable {
    void start();
}
