/*
 * Holds one poster image value in a single string field.
 */
package app.model;

public class PosterItem {
    public String posterImage;

    public PosterItem(String posterImage) {
        this.posterImage = posterImage;
    }
}
