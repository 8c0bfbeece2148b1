/*
 * Connects the video fragment's player surface, control placeholder and aspect-ratio container to
 * views in an inflated layout through ButterKnife, and clears them again on unbind.
 */
package com.pelbevia.android.feature.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.pelbevia.android.R;

public class VideoContentFragment_ViewBinding implements Unbinder {
  private VideoContentFragment target;

  @UiThread
  public VideoContentFragment_ViewBinding(VideoContentFragment target, View source) {
    this.target = target;

    target.mExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mExoPlayerView'", TextureView.class);
    target.mPlaybackControlPlaceholder = Utils.findRequiredViewAsType(source, R.id.playback_control_placeholder, "field 'mPlaybackControlPlaceholder'", RelativeLayout.class);
    target.mAspectRatioFrameLayout = Utils.findRequiredViewAsType(source, R.id.aspect_ratio_layout, "field 'mAspectRatioFrameLayout'", AspectRatioFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    VideoContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExoPlayerView = null;
    target.mPlaybackControlPlaceholder = null;
    target.mAspectRatioFrameLayout = null;
  }
}
