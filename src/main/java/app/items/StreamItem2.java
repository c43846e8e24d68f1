package app.items;

/** One download (row of download_movie). */
public class StreamItem2 {
    public String name;
    public String streamId;
    // The poster URL, or the local /tempim/ file once downloaded.
    public String streamIcon;
    public String videoUrl;
    public String container;
    public String tempName;
    // The downloaded file that is played.
    public String filePath;

    public StreamItem2(String name, String streamId, String streamIcon, String videoUrl, String container) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.videoUrl = videoUrl;
        this.container = container;
    }
}
