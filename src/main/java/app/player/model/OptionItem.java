/*
 * Holds an option's display title and icon resource id for an options list.
 */
package app.player.model;

public class OptionItem {
    public String title;
    public int iconRes;

    // fixed is true for the entries that are always shown; nothing reads it.
    public OptionItem(String title, int iconRes, boolean fixed) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
