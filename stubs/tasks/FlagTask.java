// Stand-in for a media3 audio event lambda: tells the renderer's event listener that a flag changed.
package tasks;

import com.google.android.gms.internal.measurement.G1_2;

public class FlagTask implements Runnable {
    public final int kind;
    public final G1_2 events;
    public final boolean enabled;

    public FlagTask(int kind, G1_2 events, boolean enabled) {
        this.kind = kind;
        this.events = events;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // The dispatcher carries no listener in this app, so there is no one to tell.
    }
}
