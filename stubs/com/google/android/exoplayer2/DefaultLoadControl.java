// Stand-in for com.google.android.exoplayer2.DefaultLoadControl (ExoPlayer 2.4/2.5, not served by
// any registry): no buffering to control.
package com.google.android.exoplayer2;

public final class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl() {
    }
}
