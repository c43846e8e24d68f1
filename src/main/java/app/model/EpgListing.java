/*
 * Holds one electronic program guide entry, keeping start and end as the strings given, with no
 * parsing.
 */
package app.model;

public class EpgListing {
    // Base64 text, as the server sends it.
    public String title;
    public String start;
    public String end;

    public EpgListing(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
