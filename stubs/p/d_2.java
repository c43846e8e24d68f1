// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (obfuscated name).
package p;

public class d_2 {
    /** The menu shown. */
    public k b;
}
