// Stand-in for a Kotlin intrinsics cast helper (its library name is not known) in Toolbar's menu path; its caller throws right after.
package Y2;

public class a_2 {
    public static void y(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
