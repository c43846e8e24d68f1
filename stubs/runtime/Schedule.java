// Stands in for a Firebase/datatransport work scheduler.
package runtime;

public class Schedule {
}
