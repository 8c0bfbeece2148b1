// Stand-in for com.google.android.exoplayer2.ui.SimpleExoPlayerView (ExoPlayer 2.4/2.5, not served
// by any registry): a plain FrameLayout that keeps its player and controller settings; it shows no
// video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;
    private boolean useController = true;
    private int controllerShowTimeoutMs = PlaybackControlView.DEFAULT_SHOW_TIMEOUT_MS;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    /**
     * The player is only kept; no video or controller is shown, unlike ExoPlayer.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
