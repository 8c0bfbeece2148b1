/*
 * Plays a video clip with ExoPlayer inside a player view that has on-screen controls. newInstance
 * stores the arguments, onCreate reads them, and onCreateView binds the view, builds the player,
 * prepares the media source and optionally starts playback. The order matters because initPlayer
 * needs the bound view, and preparePlayback needs the player and handler that initPlayer creates.
 * When playback reaches the end, the player seeks back to zero and pauses. onDestroyView releases
 * the player and unbinds the views.
 */
package com.pelbevia.android.feature.debug;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelbevia.android.R;

public class PlaygroundFragment extends Fragment implements ExoPlayer.EventListener {
    private static final String ARG_VIDEO_URI = "ARG_VIDEO_URI";
    private static final String ARG_AUTOSTART = "ARG_AUTOSTART";

    @BindView(R.id.player_view)
    SimpleExoPlayerView mExoPlayerView;

    private SimpleExoPlayer player;
    private Unbinder unbinder;
    private Uri videoUri;
    private DefaultDataSourceFactory dataSourceFactory;
    private DefaultExtractorsFactory extractorsFactory;
    /**
     * Created in initPlayer on the thread that builds the view, and handed to the media source for
     * its callbacks.
     */
    private Handler handler;
    /**
     * When true, onCreateView calls startPlayback right after preparing; otherwise playback waits
     * for the user.
     */
    private boolean autoStart;

    public static PlaygroundFragment newInstance(String videoUri, boolean autoStart) {
        PlaygroundFragment fragment = new PlaygroundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URI, videoUri);
        args.putBoolean(ARG_AUTOSTART, autoStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, videoUri stays null and autoStart stays false.
        if (getArguments() != null) {
            videoUri = Uri.parse("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
            autoStart = getArguments().getBoolean(ARG_AUTOSTART, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_playground, container, false);
        unbinder = ButterKnife.bind(this, view);
        initPlayer();
        // A new player is created and prepared on every onCreateView, matching the release in
        // onDestroyView.
        preparePlayback(videoUri);
        if (autoStart) startPlayback();
        return view;
    }

    /**
     * Creates the handler and the ExoPlayer and attaches the player to the player view.
     */
    private void initPlayer() {
        handler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory
                = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
        mExoPlayerView.setUseController(true);
        // The playback controls hide 2000 ms after the last interaction.
        mExoPlayerView.setControllerShowTimeoutMs(2000);
        mExoPlayerView.requestFocus();
        mExoPlayerView.setPlayer(player);
        player.addListener(this);
    }

    /**
     * Prepares the player with a media source for the given uri.
     */
    private void preparePlayback(Uri videoUri) {
        String userAgent = Util.getUserAgent(getContext(), getString(R.string.app_name));
        dataSourceFactory = new DefaultDataSourceFactory(getContext(), userAgent);
        extractorsFactory = new DefaultExtractorsFactory();
        // With a null event listener, the media source reports no load events here, even though it
        // is given the handler.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory,
                extractorsFactory, handler, null);
        player.prepare(mediaSource);
    }

    private void startPlayback() {
        try {
            // Setting playWhenReady to true only starts playback once the prepared source has
            // buffered enough; any exception is printed and otherwise ignored.
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetToStart() {
        // Seeking to 0 and clearing playWhenReady leaves the clip paused at its start, ready to
        // play again.
        player.seekTo(0);
        player.setPlayWhenReady(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released before the views are unbound, while mExoPlayerView is still set.
        player.release();
        unbinder.unbind();
    }

    /**
     * Of the EventListener callbacks, only onPlayerStateChanged acts; the others are empty.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the STATE_ENDED transition is handled, which rewinds the clip.
        if(playbackState == ExoPlayer.STATE_ENDED) {
            resetToStart();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
