// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2.4/2.5, not served by any
// registry): type only.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
