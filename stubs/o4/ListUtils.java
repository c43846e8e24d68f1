// Stand-in for Guava's ImmutableList.of(element).
package o4;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static List singleton(int value) {
        return Collections.singletonList(Integer.valueOf(value));
    }
}
