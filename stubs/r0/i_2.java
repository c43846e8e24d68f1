// Stands in for media3 Consumer (R8-renamed).
package r0;

public interface i_2 {
    void accept(Object value);
}
