// Stands in for the media3 extractor provider of ProgressiveMediaSource (R8 merged).
package factory;

import extractor.ExtractorSet;

public class ExtractorProvider {
    public ExtractorProvider(int kind, ExtractorSet extractors) {
    }
}
