// Stand-in for AndroidX RecyclerView.OnScrollListener (obfuscated name).
package R1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class P_2 {
    public P_2() {
    }

    /** onScrolled: the RecyclerView calls it after it lays its items out and as it scrolls. */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
