// Stand-in for Guava's Lists.newArrayList() (obfuscated name).
package o4;

import java.util.ArrayList;

public class w_2 {
    public static Object a() {
        return new ArrayList();
    }
}
