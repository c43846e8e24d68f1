// Stands in for OneSignal's IBootstrapService.
package app.lifecycle;

public interface Bootstrappable {
    void bootstrap();
}
