// Stand-in for com.google.android.exoplayer2.RenderersFactory (ExoPlayer 2.4/2.5, not served by any
// registry): type only.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
