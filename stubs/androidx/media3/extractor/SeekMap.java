// Stands in for media3 SeekMap and its Unseekable.
package androidx.media3.extractor;

public interface SeekMap {
    class Unseekable implements SeekMap {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
