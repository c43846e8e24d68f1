package app.model;

/** One #EXTINF entry of an M3U playlist; Gson stores these as json_playlist. */
public class PlaylistEntry {
    public String name;
    public String logo;
    public String group;
    public String url;

    public PlaylistEntry(String name, String logo, String group, String url) {
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.url = url;
    }
}
