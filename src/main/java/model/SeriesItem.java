/*
 * Holds one series as four public strings; the constructor takes name before id, so swapped
 * arguments still compile.
 */
package model;

/** One series: series_id, name, cover, rating. */
public class SeriesItem {
    public String name;
    public String id;
    public String cover;
    public String rating;

    public SeriesItem(String name, String id, String cover, String rating) {
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.rating = rating;
    }
}
