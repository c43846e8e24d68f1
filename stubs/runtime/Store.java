// Stands in for a Firebase/datatransport event store.
package runtime;

public class Store {
}
