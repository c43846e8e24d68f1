/*
 * Holds a cast member's name and profile image path exactly as given, with no checks.
 */
package app.player.model;

/** One cast member from TMDb. */
public class CastItem {
    public String name;
    public String profilePath;

    public CastItem(String name, String profilePath) {
        this.name = name;
        this.profilePath = profilePath;
    }
}
