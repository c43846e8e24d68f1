// Stands in for media3 AudioRendererEventListener.EventDispatcher (compile-only).
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    class EventDispatcher {
        // An android.os.Handler, or null
        public Object handler;
    }
}
