// Stands in for media3 TrackOutput.CryptoData (R8-renamed).
package U0;

public class E_2 {
    public E_2(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] encryptionKey) {
    }
}
