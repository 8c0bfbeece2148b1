// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2.4/2.5, not served by
// any registry): type only.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
