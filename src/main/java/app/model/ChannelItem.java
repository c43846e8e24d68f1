/*
 * Holds one live channel as four public string fields, all set by the constructor and free for
 * direct reads and writes afterwards.
 */
package app.model;

/** One live channel: stream_id, name, stream_icon, category_id (for playlists: URL, name, logo, group). */
public class ChannelItem {
    public String name;
    public String streamId;
    public String streamIcon;
    public String category;

    public ChannelItem(String name, String streamId, String streamIcon, String category) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.category = category;
    }
}
