// Stand-in for the nemosofts library's YouTube VideoMeta: the video's id and title.
package androidx.nemosofts.view.youtubeExtractor;

public class VideoMeta {
    public final String videoId;
    public final String title;

    public VideoMeta(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }
}
