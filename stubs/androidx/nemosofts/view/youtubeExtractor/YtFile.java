// Stand-in for the nemosofts library's YouTube YtFile: one stream of a video.
package androidx.nemosofts.view.youtubeExtractor;

public class YtFile {
    public final int itag;
    public final String ext;
    public final int height;
    public final String url;

    public YtFile(int itag, String ext, int height, String url) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
