// Stands in for a Firebase/datatransport component factory.
package provider;

public interface Factory {
    Object create();
}
