// Stand-in for AppCompat's ActionMenuPresenter (obfuscated name).
package q;

public class i_2 {
    /** The presenter's menu. */
    public p.k x;
    /** The presenter callback. */
    public p.w_2 z;
}
