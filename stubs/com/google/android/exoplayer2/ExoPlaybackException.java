// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2.4/2.5, not served by
// any registry): type only.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
