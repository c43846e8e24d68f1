// Stands in for media3 ListenerSet.Event (R8-renamed).
package r0;

public interface c_2 {
    void invoke(Object listener);
}
