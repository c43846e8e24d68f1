// Stands in for media3 Subtitle.
package subtitles;

import java.util.List;

public interface CueTimeline {
    int findIndex(long timeUs);

    long getLatency(int index);

    List getItems(long timeUs);

    int getCount();
}
