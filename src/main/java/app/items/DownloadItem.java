/*
 * Holds one download's name, stream id, poster, video URL and container as given to the
 * constructor.
 */
package app.items;

/** One download (row of download_movie). */
public class DownloadItem {
    public String name;
    public String streamId;
    // The poster URL, or the local /tempim/ file once downloaded.
    public String streamIcon;
    public String videoUrl;
    public String container;
    /**
     * The constructor does not set tempName or filePath, so both start as null until they are
     * assigned.
     */
    public String tempName;
    // The downloaded file that is played.
    public String filePath;

    public DownloadItem(String name, String streamId, String streamIcon, String videoUrl, String container) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.videoUrl = videoUrl;
        this.container = container;
    }
}
