// Stands in for the lambda with which media3 ProgressiveMediaSource.Factory wraps its ExtractorsFactory
// (one class for several such lambdas; kind picks the body).
package androidx.media3.exoplayer.source;

import androidx.media3.extractor.DefaultExtractorsFactory;

public class ExtractorProvider {
    public ExtractorProvider(int kind, DefaultExtractorsFactory extractors) {
    }
}
