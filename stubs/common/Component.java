// Stands in for a Firebase/datatransport component.
package common;

public class Component {
}
