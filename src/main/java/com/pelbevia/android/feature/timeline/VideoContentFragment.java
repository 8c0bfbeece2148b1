/*
 * Plays one timeline item's video inside a pager page with ExoPlayer, drawing onto a TextureView
 * in an aspect-ratio frame and swapping a layout placeholder for a playback control view. On API
 * levels above 23 the player is prepared in onStart and released in onStop; on 23 and below this
 * happens in onResume and onPause. The playback position is saved on each release and resumed
 * later when resumePlayback is set. displayContent supplies the uri and starts playback only for
 * autoStart pages that are on screen. Player state callbacks set the aspect ratio, fade the frame
 * in and reveal the controls at the end. The controls follow the system bars and hide two seconds
 * after being shown while the video plays.
 */
package com.pelbevia.android.feature.timeline;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.common.ContentPagerActivity;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Snacker;
import com.pelbevia.android.util.Util;

import javax.inject.Inject;

public class VideoContentFragment extends ContentFragment implements ExoPlayer.EventListener, ContentPagerActivity.PagerFragmentLifecycle {
    private Unbinder unbinder;

    /**
     * The position in milliseconds, taken when the player is released and used by onStart or
     * onResume to continue from the same spot.
     */
    private long resumePosition;
    /**
     * Copied from autoStart in displayContent and cleared when the page is swiped away, so only a
     * page still meant to play resumes after a lifecycle restart.
     */
    private boolean resumePlayback;
    /**
     * Set true on every player state change and cleared only on READY while playing, so the
     * auto-hide timer skips hiding while paused or loading.
     */
    private boolean buffering;
    /**
     * Becomes true once the video is ready and playing, and is reset by showControlsAfterPlay when
     * playback ends.
     */
    private boolean playbackStarted;
    private boolean autoStart; // the content can autoplay when true
    private Uri videoUri;

    private Handler mainHandler;
    private Handler hideHandler;
    private DefaultDataSourceFactory dataSourceFactory; // a factory to create DataSources
    private DefaultExtractorsFactory extractorsFactory;

    private SimpleExoPlayer player;
    /**
     * A separate, never-prepared player that hidePlaybackControl attaches to the control view so
     * the visible controls no longer act on the real player.
     */
    private SimpleExoPlayer controlPlayer;
    private PlaybackControlView playbackControlView;
    private LinearLayout timebarWrapper;
    private DefaultTimeBar timeBar;
    /**
     * Makes the frame's fade-in run once per created view; onDestroyView resets it.
     */
    private boolean aspectRatioShown = false;

    private static final String ARG_TIMELINE_ITEM = "com.pelbevia.android.ARG_TIMELINE_ITEM";
    private static final String ARG_AUTO_START = "com.pelbevia.android.ARG_AUTO_START";

    @Inject
    Context context;

    @BindView(R.id.player_view)
    TextureView mExoPlayerView;

    @BindView(R.id.playback_control_placeholder)
    RelativeLayout mPlaybackControlPlaceholder;

    @BindView(R.id.aspect_ratio_layout)
    AspectRatioFrameLayout mAspectRatioFrameLayout;

    public static VideoContentFragment newInstance(TimelineItem timelineItem, boolean autoStart) {
        VideoContentFragment videoContentFragment = new VideoContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TIMELINE_ITEM, timelineItem);
        bundle.putBoolean(ARG_AUTO_START, autoStart);
        videoContentFragment.setArguments(bundle);
        return videoContentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection fills the context field, which the Util helpers and preparePlayer use.
        PelbeviaApplication.appComponent().inject(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            autoStart = getArguments().getBoolean(ARG_AUTO_START, false);
        }
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_video_player, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // The video frame starts transparent; fadeInLayout reveals it once the first READY state
        // reports a video format.
        mAspectRatioFrameLayout.setAlpha(0);
        // initPlayer needs the bound placeholder and texture view, so it must follow
        // ButterKnife.bind.
        initPlayer();
        listenSystemUiVisibility(contentView);

        return contentView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Share and print are hidden for video pages; both items must exist in the menu that super
        // prepares.
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.action_print).setVisible(false);
    }

    /**
     * Detaches the controls from the real player by giving them a fresh, unprepared one, then
     * slides the time bar down in portrait and fades the controls out if they are showing.
     * restorePlaybackControl undoes this.
     */
    public void hidePlaybackControl() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // Create the player
        releaseControlPlayer();
        controlPlayer =
                ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
        playbackControlView.setPlayer(controlPlayer);
        if (!Util.isLandscape(context)) {
            slideTimebar(false);
        }

        if (playbackControlView.isVisible()) {
            fadePlaybackControl(false);
            playbackControlView.hide();
        }
    }

    /**
     * Returns true only when this call revealed the controls, so a click while they are already
     * showing can be used to hide them instead.
     */
    public boolean displayPlaybackControlWhenNeeded() {
        boolean considerViewClickAsRevealCommand;
        // Don't consider the click an intent to show the media controls when the controls are already showing,
        // since this would prevent the user to hide the controls by clicking on the video
        if (!playbackControlView.isVisible()) {
            playbackControlView.show();
            setControlsVisible(true);
            considerViewClickAsRevealCommand = true;
        } else {
            considerViewClickAsRevealCommand = false;
        }

        return considerViewClickAsRevealCommand;
    }

    public PlaybackControlView getmExoPlayerPlaybackControl() {
        return playbackControlView;
    }

    /**
     * Hides the control view, reattaches it to the real player and frees the separate control
     * player.
     */
    public void restorePlaybackControl() {
        playbackControlView.setVisibility(View.GONE);
        playbackControlView.setPlayer(player);
        releaseControlPlayer();
    }

    private void releaseControlPlayer() {
        if (controlPlayer != null) {
            controlPlayer.release();
            controlPlayer = null;
        }
    }

    private void listenSystemUiVisibility(View contentView) {
        contentView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // The system bars are visible. Make any desired
                    // adjustments to your UI, such as showing the action bar or
                    // other navigational controls.
                    setControlsVisible(true);
                } else {
                    // The system bars are NOT visible. Make any desired
                    // adjustments to your UI, such as hiding the action bar or
                    // other navigational controls.
                    setControlsVisible(false);
                }
            }
        });
    }

    /**
     * Pending hides are cancelled first, so only the newest 2000 ms timer fires. The playing,
     * not-buffering and visible checks are made when the timer fires, not when it is scheduled.
     */
    private void scheduleAutoHide() {
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
        hideHandler = new Handler();
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playbackStarted &&
                        !buffering &&
                        playbackControlView.isVisible()) {
                    setControlsVisible(false);
                }
            }
        }, 2000);
    }

    /**
     * Call after an orientation change so the time bar's margin and offset match the new
     * navigation bar position.
     */
    public void layoutPlayerControlsForNewOrientation() {
        // update the margin of the transparent overlay that shows the video controls
        updateNavigationMargin();
        slideTimebar(playbackControlView.isVisible());
    }

    /**
     * When the navigation bar sits beside the content, the end margin equals its height (for
     * example 48 px gives a margin of 48); when it sits below, the margin is 0.
     */
    private void updateNavigationMargin() {
        // safety check
        if (timebarWrapper == null || getContext() == null)
            return;

        int navigationBarHeight = Util.getNavigationBarHeight(context);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timebarWrapper.getLayoutParams();

        if (Util.isNavigationBarBelowContent(context)) {
            params.setMarginEnd(0);
        } else {
            params.setMarginEnd(navigationBarHeight);
        }

        timebarWrapper.setLayoutParams(params);
    }

    private void slideTimebar(boolean show) {
        int navigationBarHeight = Util.getNavigationBarHeight(context);
        boolean navigationBarIsBelowContent = Util.isNavigationBarBelowContent(context);
        BaseInterpolator interpolator = show ? new DecelerateInterpolator() : new AccelerateInterpolator();
        // The time bar rises by the navigation bar's height only when it is being shown and the
        // bar is below the content, for example 48 px gives -48; otherwise it returns to 0.
        int translationY = show && navigationBarIsBelowContent ? -navigationBarHeight : 0;

        timebarWrapper.animate()
                .translationY(translationY)
                .setInterpolator(interpolator)
                .start();
    }

    /**
     * Showing fades from 0 to 1 over 300 ms and hiding fades from 1 to 0 over 200 ms; fillAfter
     * keeps the final alpha after the animation ends.
     */
    private void fadePlaybackControl(boolean show) {
        float fromAlpha = show? 0 : 1;
        float toAlpha = show? 1 : 0;
        int duration = show? 300 : 200;

        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        playbackControlView.startAnimation(animation);
    }

    /**
     * Margin, slide and fade run together. Only showing starts the auto-hide timer.
     */
    private void setControlsVisible(boolean visible) {
        updateNavigationMargin();
        slideTimebar(visible);
        fadePlaybackControl(visible);

        if (visible) {
            playbackControlView.show();
            scheduleAutoHide();
        } else {
            playbackControlView.hide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API levels above 23 the player is prepared on start without an on-screen check, and
        // playback resumes whenever resumePlayback is set and a uri is known.
        if (com.google.android.exoplayer2.util.Util.SDK_INT > 23) {
            if (player == null) {
                initPlayer();
            }
            preparePlayer(videoUri);
            if ((resumePlayback && videoUri != null)) {
                startPlayback(resumePosition);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on newer API levels when no player exists at resume. Playback resumes here
        // only if the page is visible, so off-screen pager pages stay paused.
        if ((com.google.android.exoplayer2.util.Util.SDK_INT <= 23 || player == null)) {
            if (player == null) {
                initPlayer();
            }
            preparePlayer(videoUri);
            if ((resumePlayback && videoUri != null) && isVisibleOnScreen()) {
                startPlayback(resumePosition);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (com.google.android.exoplayer2.util.Util.SDK_INT <= 23) {
            releasePlayer();
            logDebug("onPause, uri: " + videoUri);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (com.google.android.exoplayer2.util.Util.SDK_INT > 23) {
            releasePlayer();
            logDebug("onStop, uri: " + videoUri);
        }
    }

    /**
     * The position is saved before release because it can only be read from a live player.
     */
    private void releasePlayer() {
        if (player != null) {
            savePosition();
            player.release();
            player = null;
        }
    }

    private void savePosition() {
        // A negative position is stored as 0, and startPlayback does not seek for 0.
        resumePosition = Math.max(0, player.getCurrentPosition());
        logDebug("video - resume position: " + resumePosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both players are freed and the pending hide is cancelled. Nulling the control view makes
        // the next initPlayer build a new one in the new layout, and resetting aspectRatioShown
        // lets the new, transparent frame fade in again.
        unbinder.unbind();
        releasePlayer();
        releaseControlPlayer();
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
        playbackControlView = null;
        timebarWrapper = null;
        timeBar = null;
        aspectRatioShown = false;
    }

    @Override
    public void displayContent(Uri uri, boolean useDefaultView, int viewHeight, int viewWidth) {
        videoUri = uri;

        if (player == null) {
            initPlayer();
        }

        preparePlayer(videoUri);
        if (autoStart) {
            if (isVisibleOnScreen()) {
                startPlayback(0);
            }
        }
        resumePlayback = autoStart;
        logDebug("displayContent - resume playback?: " + resumePlayback);
    }

    /**
     * True when any part of the fragment's view is visible on screen; false when there is no view.
     */
    private boolean isVisibleOnScreen() {
        View myView = getView();
        Rect rect = new Rect();
        return (myView != null && myView.getGlobalVisibleRect(rect));
    }

    /**
     * Each call creates a new handler and player. The control view is built only once per view: it
     * takes the placeholder's index and layout params, so it fills the same slot.
     */
    private void initPlayer() {
        mainHandler = new Handler();
        DefaultBandwidthMeter bandwidthMeter =  new DefaultBandwidthMeter();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()), trackSelector, new DefaultLoadControl());

        if (playbackControlView == null) {
            // replace the layout placeholder with the playback control view
            playbackControlView = new PlaybackControlView(getContext());
            playbackControlView.setLayoutParams(mPlaybackControlPlaceholder.getLayoutParams());

            ViewGroup parent = ((ViewGroup) mPlaybackControlPlaceholder.getParent());
            int index = parent.indexOfChild(mPlaybackControlPlaceholder);
            parent.removeView(mPlaybackControlPlaceholder);
            parent.addView(playbackControlView, index);

            timebarWrapper = (LinearLayout) playbackControlView.findViewById(R.id.timebar_wrapper);
            timeBar = (DefaultTimeBar) playbackControlView.findViewById(R.id.exo_progress);
        }

        player.setVideoTextureView(mExoPlayerView);
        playbackControlView.setPlayer(player);
        playbackControlView.requestFocus();
        // A timeout of 0 turns off the control view's own auto-hide; scheduleAutoHide handles
        // hiding instead.
        playbackControlView.setShowTimeoutMs(0);
        // Registers this fragment so it receives the state callbacks below.
        player.addListener(this);
    }

    /**
     * With no uri nothing is prepared and the player stays idle. Uris with the remote prefix below
     * are played as HLS streams, other uris only if the content resolver finds them, and anything
     * else is left unprepared.
     */
    private void preparePlayer(Uri videoUri) {
        if (videoUri == null) // safety
            return;
        String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(context, getString(R.string.app_name));
        dataSourceFactory = new DefaultDataSourceFactory(getContext(), userAgent);
        extractorsFactory = new DefaultExtractorsFactory();

        if (videoUri.toString().startsWith("https://www.photo-cloud.example")) {
            HlsMediaSource videoSource = new HlsMediaSource(videoUri, dataSourceFactory, mainHandler, null);
            player.prepare(videoSource);
        } else if (checkURIResource(getContext(), videoUri)) {
            ExtractorMediaSource videoSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, mainHandler, null);
            player.prepare(videoSource);
        }
    }

    /**
     * Returns true only when the query yields at least one row; the cursor is closed either way.
     */
    public static boolean checkURIResource(Context context, Uri uri) {
        // the resource exists when the content resolver returns at least one row for it
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        boolean exists = cursor != null && cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    /**
     * A seek happens only for positive positions. Any exception, including one from a null player,
     * is printed and logged rather than passed on.
     */
    private void startPlayback(long startFromPosition) {
        try {
            if (startFromPosition > 0) {
                player.seekTo(startFromPosition);
            }
            player.setPlayWhenReady(true);
            logDebug("Playback started at " + startFromPosition + "ms");
        } catch (Exception e) {
            e.printStackTrace();
            DevLog.e("Did you prepare the player?");
        }
    }

    /**
     * Called when playback ends, so the page rests paused at the start.
     */
    public void resetVideo() {
        player.seekTo(0);
        player.setPlayWhenReady(false);
    }

    public void pauseVideo() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Example: a video that is READY but paused keeps buffering true, so the auto-hide timer
     * leaves the controls up. At ENDED the video rewinds and the controls return. At READY with a
     * known format the aspect ratio is applied and the frame fades in once.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        buffering = true;
        if (playbackState == ExoPlayer.STATE_ENDED) {
            resetVideo();
            showControlsAfterPlay();
        }
        if (playbackState == ExoPlayer.STATE_READY) {
            mAspectRatioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            if (player.getVideoFormat() != null) {
                updateAspectRatio();
                fadeInLayout();
            }
        }

        if (playbackState == ExoPlayer.STATE_READY && playWhenReady) {
            buffering = false;
            playbackStarted = true;

            if (playbackControlView.isVisible()) {
                scheduleAutoHide();
            }
        }
    }

    /**
     * Acts only if playback had started, and clears that flag. The host must be a
     * ContentPagerActivity, and the fragment shows the controls itself only when
     * enableControlsAfterPlay returns false.
     */
    private void showControlsAfterPlay() {
        ContentPagerActivity activity = (ContentPagerActivity) getActivity();
        if (playbackStarted) {
            playbackStarted = false;
            if (!activity.enableControlsAfterPlay()) {
                updateNavigationMargin();
                if (!Util.isLandscape(context)) {
                    slideTimebar(true);
                }
                if (!playbackControlView.isVisible()) {
                    fadePlaybackControl(true);
                }
                playbackControlView.show();
            }
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    /**
     * rotation counts quarter turns. Example: 1920x1080 at 0 or 180 degrees is even, giving
     * width/height = 1.78. At 90 degrees it is odd, giving height/width = 0.5625, which matches
     * the turned picture.
     */
    private void updateAspectRatio() {
        int videoHeight = player.getVideoFormat().height;
        int videoWidth = player.getVideoFormat().width;

        int rotationDegrees = player.getVideoFormat().rotationDegrees;
        int rotation = rotationDegrees / 90;
        boolean isFlipped = (Math.abs(rotation) % 2) == 0;
        boolean invertedDimensions = player.getVideoFormat().rotationDegrees == -1;

        if (invertedDimensions || isFlipped) {
            float widthHeightRatio = (float) videoWidth / videoHeight;
            mAspectRatioFrameLayout.setAspectRatio(widthHeightRatio);
        } else {
            float widthHeightRatio = (float) videoHeight / videoWidth;
            mAspectRatioFrameLayout.setAspectRatio(widthHeightRatio);
        }
        mAspectRatioFrameLayout.invalidate();
    }

    /**
     * animate() starts by itself, so the 250 ms fade begins without a start call.
     */
    private void fadeInLayout() {
        if (!aspectRatioShown) {
            aspectRatioShown = true;
            mAspectRatioFrameLayout.animate().alpha(1).setDuration(250);
        }
    }

    @Override
    public void onPagerFragmentVisible() { // Not used
    }

    /**
     * Clearing resumePlayback stops a page that was swiped away from resuming on its next
     * lifecycle start, and the player is paused if it was playing.
     */
    @Override
    public void onPagerFragmentSwiped() {
        if (resumePlayback) {
            resumePlayback = false;
        }
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Debug output is written only for autoplaying pages.
     */
    private void logDebug(String msg) {
        if (autoStart) {
            DevLog.d(msg);
        }
    }

    @Override
    protected Snackbar showSnackbar(String message, String actionLabel, View.OnClickListener onClickListener, @ColorRes int textColor) {
        Snackbar snackbar = null;
        if (mIsFragmentVisible) {
            snackbar = Snacker.makeBar(coordinatorLayout, message, actionLabel, onClickListener, Snackbar.LENGTH_LONG, textColor);
            snackbar.show();
        }
        return snackbar;
    }
}
