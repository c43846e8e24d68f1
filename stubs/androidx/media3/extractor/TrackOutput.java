// Stands in for media3 TrackOutput.CryptoData.
package androidx.media3.extractor;

public interface TrackOutput {
    class CryptoData {
        /**
         * Keeps none of its arguments, unlike media3, which stores them as fields.
         */
        public CryptoData(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] encryptionKey) {
        }
    }
}
