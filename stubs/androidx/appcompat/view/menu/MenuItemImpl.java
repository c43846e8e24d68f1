// Stand-in for AppCompat's MenuItemImpl.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
}
