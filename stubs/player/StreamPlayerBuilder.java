// Stands in for media3 ExoPlayer.Builder.
package player;

import android.content.Context;

public class StreamPlayerBuilder {
    public final Context context;
    public boolean buildCalled;

    public StreamPlayerBuilder(Context context) {
        this.context = context;
    }
}
