// Stands in for a Firebase/datatransport runtime component.
package runtime;

import common.Component;
import executors.TaskExecutor;

public class PairComponent {
    public PairComponent(Component component, TaskExecutor executor) {
    }
}
