// Stands in for media3 Tracks (R8-renamed): the track groups of the current media.
package o0;

import java.util.List;

public class I_2 {
    // Elements are o0.PlaylistItem
    public final List items;

    public I_2(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
