// Stand-in for AppCompat's CascadingMenuPopup hover runnable (obfuscated name): the delayed opening of a hovered sub-menu.
package G7;

public class b implements Runnable {
    public final Object owner;
    public final p.d_2 next;
    public final p.m_2 item;
    public final p.k menu;
    public final int kind;

    public b(Object owner, p.d_2 next, p.m_2 item, p.k menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Closes the menus opened after the hovered one; no sub-menu of this stand-in opens.
        if (next != null && next.b != null) {
            next.b.c(false);
        }
    }
}
