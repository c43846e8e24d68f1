// Stand-in for the nemosofts library's AppCompat: the theme each screen asks its base activity for.
package androidx.nemosofts;

public final class AppCompat {
    /** No theme of its own: the screens keep the manifest's theme. */
    public static int COMPAT() {
        return 0;
    }
}
