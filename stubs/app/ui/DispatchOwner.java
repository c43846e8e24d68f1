// Stands in for the library owner that DelegatingDispatcher forwards state and level changes to.
package app.ui;

public class DispatchOwner {

    // Nothing in the app builds a DelegatingDispatcher, so no owner has anything to do.
    public static void handleState(DispatchOwner owner, int state) {
    }

    public static void handleLevel(DispatchOwner owner, int level) {
    }
}
