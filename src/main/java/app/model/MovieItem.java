/*
 * Holds one movie list entry. PlaylistMovieCallbacks sends its name as channel_title and its id as
 * channel_url to the player.
 */
package app.model;

/** One movie: stream_id, name, stream_icon, rating, category_id (for playlists id is the stream URL). */
public class MovieItem {
    public String name;
    public String id;
    public String icon;
    public String rating;
    public String category;

    public MovieItem(String name, String id, String icon, String rating, String category) {
        this.name = name;
        this.id = id;
        this.icon = icon;
        this.rating = rating;
        this.category = category;
    }
}
