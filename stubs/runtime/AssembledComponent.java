// Stands in for a Firebase/datatransport runtime component.
package runtime;

import executors.TaskExecutor;
import supply.ValueSupplier;

public class AssembledComponent {
    public AssembledComponent(ValueSupplier first, ValueSupplier second, ValueSupplier third, ValueSupplier fourth, Store store, Schedule schedule, TaskExecutor executor) {
    }
}
