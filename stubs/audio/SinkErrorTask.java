// Stands in for a media3 audio event lambda (compile-only: nothing listens).
package audio;

import com.google.android.gms.internal.measurement.G1_2;

public class SinkErrorTask implements Runnable {
    public SinkErrorTask(G1_2 events, Exception error, int kind) {
    }

    @Override
    public void run() {
    }
}
