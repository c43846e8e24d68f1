/*
 * Holds one episode as public, mutable strings. The constructor's title, plot and image arguments
 * go to name, description and cover; the others go to fields of the same name.
 */
package model;

public class Episode {
    public String id;
    public String name;
    public String containerExtension;
    public String seasonId;
    public String description;
    // The duration text, shown as the score line.
    public String duration;
    public String rating;
    public String cover;

    public Episode(String id, String title, String containerExtension, String seasonId, String plot, String duration, String rating, String image) {
        this.id = id;
        this.name = title;
        this.containerExtension = containerExtension;
        this.seasonId = seasonId;
        this.description = plot;
        this.duration = duration;
        this.rating = rating;
        this.cover = image;
    }
}
