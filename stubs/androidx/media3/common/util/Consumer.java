// Stands in for media3 Consumer.
package androidx.media3.common.util;

public interface Consumer {
    void accept(Object value);
}
