// Stands in for the Renderer.WakeupListener that media3's ExoPlayerImplInternal hands its renderers,
// an anonymous class (compile-only): owner is that ExoPlayerImplInternal, with its handler and its
// sleep request.
package androidx.media3.exoplayer;

public class WakeupListener {
    public Owner owner;

    public static class Owner {
        public Handle handler;
        public boolean requestForRendererSleep;
    }

    public static class Handle {
        /**
         * Sends nothing here, unlike the handler it stands for, which queues the message.
         */
        public void sendEmptyMessage(int what) {
        }
    }
}
