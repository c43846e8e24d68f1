// Stand-in for AppCompat's SubMenuBuilder.
package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {
    /** The parent menu. */
    public MenuBuilder mParentMenu;
    /** The item that opens this sub-menu. */
    public MenuItemImpl mItem;

    @Override
    public MenuBuilder getRootMenu() {
        return mParentMenu.getRootMenu();
    }
}
