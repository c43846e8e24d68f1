/*
 * Holds one season choice: the label to show and the season number kept as a string.
 */
package app.player.model;

public class SeasonItem {
    public String name;
    // "0" stands for all episodes.
    public String seasonNumber;

    public SeasonItem(String name, String seasonNumber) {
        this.name = name;
        this.seasonNumber = seasonNumber;
    }
}
