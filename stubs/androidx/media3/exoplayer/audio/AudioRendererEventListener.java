// Stands in for media3 AudioRendererEventListener.EventDispatcher (R8 merged it with a GMS class).
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    class EventDispatcher {
        // An android.os.Handler, or null
        public Object handler;
    }
}
