// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2.4/2.5, not served
// by any registry): type only.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
