// Stand-in for AppCompat's MenuPresenter.Callback (obfuscated name).
package p;

public interface w_2 {
    /** onCloseMenu. */
    void d(k menu, boolean allMenusAreClosing);

    /** onOpenSubMenu. */
    boolean r(k subMenu);
}
