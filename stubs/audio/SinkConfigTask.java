// Stands in for a media3 audio event lambda (compile-only: nothing listens).
package audio;

import com.google.android.gms.internal.measurement.G1_2;

public class SinkConfigTask implements Runnable {
    public SinkConfigTask(G1_2 events, SinkConfig config, int kind) {
    }

    @Override
    public void run() {
    }
}
