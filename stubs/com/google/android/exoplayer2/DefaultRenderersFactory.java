// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer 2.4/2.5, not served
// by any registry): keeps the context for the player.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
