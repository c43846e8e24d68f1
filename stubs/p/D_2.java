// Stand-in for AppCompat's SubMenuBuilder (obfuscated name).
package p;

public class D_2 extends k {
    /** The parent menu. */
    public k U;
    /** The item that opens this sub-menu. */
    public Object V;

    @Override
    public k k() {
        return U.k();
    }
}
