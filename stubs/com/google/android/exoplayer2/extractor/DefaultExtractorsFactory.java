// Stand-in for com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (ExoPlayer 2.4/2.5,
// not served by any registry): nothing is extracted.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public DefaultExtractorsFactory() {
    }
}
