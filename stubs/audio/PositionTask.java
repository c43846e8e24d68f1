// Stands in for a media3 audio event lambda (compile-only: nothing listens).
package audio;

import com.google.android.gms.internal.measurement.G1_2;

public class PositionTask implements Runnable {
    public PositionTask(G1_2 events, long positionUs) {
    }

    @Override
    public void run() {
    }
}
