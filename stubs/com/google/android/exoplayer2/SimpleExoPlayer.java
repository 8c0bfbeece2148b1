// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.4/2.5, not served by any
// registry): renders nothing. It keeps and reports the playback state of the source it was given:
// prepare goes to buffering, then (posted) to ready; playWhenReady starts and pauses the position
// clock; seekTo moves it; the listeners hear every state change. Duration and video size are read
// with MediaMetadataRetriever for local uris, and playback ends once the duration has elapsed.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Fakes playback with a clock, drawing no frames: while playing and ready, the position is
 * positionMs plus the real time since resumedAtMs, and endAction is posted for when the duration
 * runs out. Listeners get only state changes and position discontinuities, never the timeline,
 * track or loading callbacks the library sends.
 */
public class SimpleExoPlayer implements ExoPlayer {
    /** C.TIME_UNSET: the duration is not known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endAction = new Runnable() {
        @Override
        public void run() {
            freeze();
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
    };

    private MediaSource source;
    private TextureView textureView;
    private Format videoFormat;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long resumedAtMs;

    SimpleExoPlayer(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(final MediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        source = mediaSource;
        positionMs = 0;
        durationMs = TIME_UNSET;
        videoFormat = null;
        // Duration and size come only from MediaMetadataRetriever on local uris; for others, such
        // as HLS urls, they stay unknown, where the library learns them from the stream.
        readMetadata(mediaSource.getUri());
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == mediaSource) {
                    setState(STATE_READY);
                }
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        freeze();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekTo(long positionMs) {
        freeze();
        long max = durationMs == TIME_UNSET ? Long.MAX_VALUE : durationMs;
        this.positionMs = Math.max(0, Math.min(positionMs, max));
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
    }

    public long getCurrentPosition() {
        if (!isAdvancing()) {
            return positionMs;
        }
        long position = positionMs + SystemClock.elapsedRealtime() - resumedAtMs;
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    public void setVideoTextureView(TextureView textureView) {
        // The view is only stored and nothing is drawn to it, unlike the library, which renders
        // video onto its surface.
        this.textureView = textureView;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        source = null;
        textureView = null;
        state = STATE_IDLE;
    }

    private boolean isAdvancing() {
        return playWhenReady && state == STATE_READY;
    }

    /** Fixes the position reached so far and restarts the clock from now. */
    private void freeze() {
        positionMs = getCurrentPosition();
        resumedAtMs = SystemClock.elapsedRealtime();
        handler.removeCallbacks(endAction);
    }

    private void scheduleEnd() {
        if (isAdvancing() && durationMs != TIME_UNSET) {
            handler.postDelayed(endAction, Math.max(0, durationMs - positionMs));
        }
    }

    private void setState(int state) {
        if (this.state == state) {
            return;
        }
        freeze();
        this.state = state;
        scheduleEnd();
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void readMetadata(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (context == null || !("content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme))) {
            return;
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (duration != null) {
                durationMs = Long.parseLong(duration);
            }
            if (width != null && height != null) {
                videoFormat = new Format(Integer.parseInt(width), Integer.parseInt(height),
                        rotation == null ? -1 : Integer.parseInt(rotation));
            }
        } catch (RuntimeException | IOException e) {
            // Unreadable media: duration and video format stay unknown.
        }
    }
}
