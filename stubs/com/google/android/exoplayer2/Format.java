// Stand-in for com.google.android.exoplayer2.Format (ExoPlayer 2.4/2.5, not served by any
// registry): the video fields the app reads.
package com.google.android.exoplayer2;

public final class Format {
    public final int width;
    public final int height;
    public final int rotationDegrees;

    Format(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }
}
