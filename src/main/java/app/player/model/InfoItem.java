package app.player.model;

/** One cast member from TMDb. */
public class InfoItem {
    public String title;
    public String profilePath;

    public InfoItem(String name, String profilePath) {
        this.title = name;
        this.profilePath = profilePath;
    }
}
