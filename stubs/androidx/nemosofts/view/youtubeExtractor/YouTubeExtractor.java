// Stand-in for the nemosofts library's YouTubeExtractor: finds a video's streams from its watch page.
package androidx.nemosofts.view.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.HostRedirect;
import okhttp3.Request;
import okhttp3.Response;

/**
 * doInBackground asks the watch page for the video's formats and returns them by itag (YtFile);
 * null, which cancels the task, when the video has none or cannot be reached.
 */
public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray> {
    public final Context context;
    /**
     * Stored but never read here, so no DASH manifest is parsed, unlike the library.
     */
    public boolean parseDash;
    public boolean includeWebM;
    public VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    public void extract(String url, boolean parseDash, boolean includeWebM) {
        this.parseDash = parseDash;
        this.includeWebM = includeWebM;
        execute(url);
    }

    protected abstract void onExtractionComplete(SparseArray ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray doInBackground(String... urls) {
        try {
            String videoId = Uri.parse(urls[0]).getQueryParameter("v");
            if (videoId == null || videoId.isEmpty()) {
                cancel(true);
                return null;
            }
            Request request = new Request.Builder().url("https://www.youtube.com/watch?v=" + videoId).build();
            try (Response response = HostRedirect.client().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    cancel(true);
                    return null;
                }
                JSONObject page = new JSONObject(response.body().string());
                videoMeta = new VideoMeta(page.optString("videoId", videoId), page.optString("title"));
                SparseArray files = new SparseArray();
                JSONArray formats = page.optJSONArray("formats");
                for (int i = 0; formats != null && i < formats.length(); i++) {
                    JSONObject f = formats.getJSONObject(i);
                    String ext = f.optString("ext");
                    if (!includeWebM && "webm".equals(ext)) {
                        continue;
                    }
                    files.put(f.getInt("itag"), new YtFile(f.getInt("itag"), ext, f.optInt("height"), f.getString("url")));
                }
                if (files.size() == 0) {
                    cancel(true);
                    return null;
                }
                return files;
            }
        } catch (Exception e) {
            cancel(true);
            return null;
        }
    }

    /**
     * Each null result follows cancel(true), so AsyncTask calls onCancelled instead and
     * onExtractionComplete never runs for a failure.
     */
    @Override
    protected void onPostExecute(SparseArray ytFiles) {
        onExtractionComplete(ytFiles, videoMeta);
    }
}
