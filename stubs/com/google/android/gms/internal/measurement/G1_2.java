// Stands in for media3 AudioRendererEventListener.EventDispatcher (R8 merged it with a GMS class).
package com.google.android.gms.internal.measurement;

public class G1_2 {
    // The event handler (an android.os.Handler), or null
    public Object w;
}
