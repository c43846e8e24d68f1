// Stands in for media3 DefaultExtractorsFactory.
package extractor;

public class ExtractorSet {
    public ExtractorSet() {
    }
}
