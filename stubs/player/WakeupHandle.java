// Stands in for the media3 renderer wake-up hook (compile-only).
package player;

public class WakeupHandle {
    public Owner owner;

    public static class Owner {
        public Handle handler;
        public boolean idle;
    }

    public static class Handle {
        public void sendEmpty(int what) {
        }
    }
}
