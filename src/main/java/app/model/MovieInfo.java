/*
 * Holds a movie's detail data in eleven public string fields, assigned in constructor order. The
 * arguments are positional and all strings, so swapping two compiles but fills the wrong fields.
 * Nothing is parsed, so releaseDate, runTime and rating stay text.
 */
package app.model;

public class MovieInfo {
    public String tmdbId;
    public String name;
    public String image;
    public String releaseDate;
    public String runTime;
    public String trailerId;
    public String director;
    public String cast;
    public String plot;
    public String genre;
    public String rating;

    public MovieInfo(String tmdbId, String name, String image, String releaseDate, String runTime, String trailerId, String director, String cast, String plot, String genre, String rating) {
        this.tmdbId = tmdbId;
        this.name = name;
        this.image = image;
        this.releaseDate = releaseDate;
        this.runTime = runTime;
        this.trailerId = trailerId;
        this.director = director;
        this.cast = cast;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
