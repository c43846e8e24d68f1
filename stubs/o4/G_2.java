// Stand-in for a Guava ImmutableList.Builder (obfuscated name).
package o4;

import java.util.ArrayList;

public class G_2 {
    public final ArrayList<q1.a_2> items = new ArrayList<>();

    public void a(q1.a_2 item) {
        items.add(item);
    }
}
