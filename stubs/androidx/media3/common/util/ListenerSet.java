// Stands in for media3 ListenerSet.Event.
package androidx.media3.common.util;

public class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
