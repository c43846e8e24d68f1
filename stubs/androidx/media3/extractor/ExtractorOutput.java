// Stands in for media3 ExtractorOutput (only the seek map is handed to it).
package androidx.media3.extractor;

public interface ExtractorOutput {
    void seekMap(SeekMap seekMap);
}
