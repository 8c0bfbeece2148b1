// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2.4/2.5, not served by any
// registry): builds the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Every overload ignores the track selector and load control, which the library passes into the
 * player it builds.
 */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer(context);
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        Context context = renderersFactory instanceof DefaultRenderersFactory ? ((DefaultRenderersFactory) renderersFactory).context : null;
        return new SimpleExoPlayer(context);
    }
}
