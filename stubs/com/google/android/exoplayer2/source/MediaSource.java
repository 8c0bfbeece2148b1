// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2.4/2.5, not served by
// any registry): getUri() is the stand-in's own member, by which the player learns what it plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
