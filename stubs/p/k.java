// Stand-in for AppCompat's MenuBuilder (obfuscated name).
package p;

public class k {
    public boolean open = true;

    /** getRootMenu: a plain menu is its own root. */
    public k k() {
        return this;
    }

    /** close. */
    public void c(boolean allMenusAreClosing) {
        open = false;
    }
}
