// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer
// 2.4/2.5, not served by any registry): selects nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
