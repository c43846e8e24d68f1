/*
 * Pairs a display title with a server URL; both fields are mutable and unchecked.
 */
package app.player.model;

public class DnsItem {
    public String title;
    public String url;

    public DnsItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
