// Stands in for a Firebase/datatransport value provider.
package supply;

public interface ValueSupplier {
}
