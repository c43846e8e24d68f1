// Stands in for a Firebase/datatransport executor.
package executors;

public class TaskExecutor {
}
