/*
 * Holds a stream's id, title and URL, set by the constructor and left public for change.
 */
package app.items;

public class SingleStreamItem {
    public String id;
    public String title;
    public String url;

    public SingleStreamItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
