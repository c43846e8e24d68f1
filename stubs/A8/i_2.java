// Stands in for Kotlin's Intrinsics (under the name the licence check calls it by); hands on to the served kotlin-stdlib.
package A8;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
