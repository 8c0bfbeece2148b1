/*
 * Binds the player view from the fragment layout into PlaygroundFragment's mExoPlayerView field
 * and clears it again. The lookup fails if the id is missing or the view is not a
 * SimpleExoPlayerView.
 */
package com.pelbevia.android.feature.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelbevia.android.R;

public class PlaygroundFragment_ViewBinding implements Unbinder {
  private PlaygroundFragment target;

  @UiThread
  public PlaygroundFragment_ViewBinding(PlaygroundFragment target, View source) {
    this.target = target;

    target.mExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mExoPlayerView'", SimpleExoPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaygroundFragment target = this.target;
    // A second unbind call fails here because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExoPlayerView = null;
  }
}
