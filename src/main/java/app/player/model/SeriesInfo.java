/*
 * Carries the details of one series as plain strings. The constructor fills everything except
 * rating, and no field is parsed or validated, so numbers such as rating5Based stay text exactly
 * as the server sent them.
 */
package app.player.model;

public class SeriesInfo {
    public String name;
    public String cover;
    public String plot;
    public String director;
    public String genre;
    public String releaseDate;
    public String rating5Based;
    public String youtubeTrailer;
    // The 0-10 rating, shown as text; set after construction.
    public String rating;

    public SeriesInfo(String name, String cover, String plot, String director, String genre, String releaseDate, String rating5Based, String youtubeTrailer) {
        this.name = name;
        this.cover = cover;
        this.plot = plot;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.rating5Based = rating5Based;
        this.youtubeTrailer = youtubeTrailer;
    }
}
