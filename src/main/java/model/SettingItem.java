/*
 * One settings row: its title, an icon resource id and the current value text, stored as given.
 */
package model;

public class SettingItem {
    public String title;
    public int iconRes;
    public String value;

    public SettingItem(String title, int iconRes, String value) {
        this.title = title;
        this.iconRes = iconRes;
        this.value = value;
    }
}
