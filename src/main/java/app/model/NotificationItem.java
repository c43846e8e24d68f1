/*
 * Holds one notification as four string fields, copied as given by the constructor.
 */
package app.model;

public class NotificationItem {
    public String title;
    public String msg;
    public String description;
    public String on;

    public NotificationItem(String title, String msg, String description, String on) {
        this.title = title;
        this.msg = msg;
        this.description = description;
        this.on = on;
    }
}
