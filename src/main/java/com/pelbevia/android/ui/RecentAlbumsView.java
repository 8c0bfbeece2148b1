package com.pelbevia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.util.ThumbnailHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A view to show a list of recently chosen albums.
 * If the recently chosen album list contains fewer albums than the recent count, this view will be hidden.
 * Otherwise the more recent albums will be listed.
 */
public class RecentAlbumsView extends LinearLayout {

    @Inject
    protected ThumbnailHelper thumbnailHelper;
    @Inject
    protected IUserPreferencesManager userPreferencesManager;

    public interface Listener {
        void onRecentAlbumClicked(AlbumItem albumItem);
    }

    private Listener clickListener;
    private List<AlbumItem> albums = new ArrayList<>();
    private int recentCount;

    public RecentAlbumsView(final Context context) {
        super(context);

        init();
    }

    public RecentAlbumsView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        setupAttributes(attrs);
        init();
    }

    public RecentAlbumsView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupAttributes(attrs);
        init();
    }

    private void setupAttributes(final AttributeSet attrs) {
        final TypedArray a = getContext()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.RecentAlbumsView,
                        0,
                        0);
        try {
            // Index 0 is the recent count attribute; it defaults to 0 when absent.
            recentCount = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }
    }

    private void init() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_recent_albums, this);

        // Injection runs in init, so the preference manager and thumbnail helper exist before any
        // refresh.
        PelbeviaApplication.appComponent().inject(this);

        setOrientation(VERTICAL);
    }

    /**
     * Set the amount of recently accessed album items to display.
     */
    public void setRecentCount(@IntRange(from = 0) final int recentCount) {
        this.recentCount = recentCount;

        refreshRecentAlbums();
    }

    /**
     * Set a click listener to call when a recent album is clicked.
     */
    public void setRecentAlbumClickedListener(final Listener listener) {
        clickListener = listener;
    }

    /**
     * Replace the known albums and rebuild the recent album list.
     */
    public void setAlbums(final List<AlbumItem> albums) {
        // The list is copied, so later changes to the caller's list do not affect this view until
        // setAlbums is called again.
        this.albums.clear();
        this.albums.addAll(albums);

        refreshRecentAlbums();
    }

    /**
     * Rebuild the album views from the stored recent album ids, in their order.
     */
    private void refreshRecentAlbums() {
        removeAlbumViews();

        int counter = 0;
        final List<String> recentAlbumIds = userPreferencesManager.getRecentAlbumIds();

        // Hidden whenever fewer recent ids are stored than the count asked for; with a count of 3
        // and only 2 stored ids nothing is shown. A count of 0 always shows the view, but empty.
        if (recentAlbumIds.size() < recentCount) {
            setVisibility(GONE);

            return;
        } else {
            setVisibility(VISIBLE);
        }

        // The order follows the stored recent ids, not the album list; an id with no matching
        // album adds nothing, so fewer than recentCount views may appear.
        for (final String id : recentAlbumIds) {
            if (counter >= recentCount) {
                break;
            }

            for (final AlbumItem item : albums) {
                if (id.equals(item.getId())) {

                    final AlbumView view = createAlbumView(item);
                    addView(view);

                    counter++;
                    // The inner break stops at the limit; the outer check then ends the id loop
                    // too.
                    if (counter >= recentCount) {
                        break;
                    }
                }

            }
        }
    }

    /**
     * Remove all previously added album views, keeping the other children of the layout.
     */
    private void removeAlbumViews() {
        final int children = getChildCount();

        // Iterates backwards so removing a child does not shift the indices still to be visited.
        for (int index = children - 1; index >= 0; index--) {
            final View child = getChildAt(index);
            if (child instanceof AlbumView) {
                removeView(child);
            }
        }
    }

    /**
     * Create an AlbumView based on this album data object.
     */
    private AlbumView createAlbumView(final AlbumItem item) {
        final int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.dp16);
        final int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.dp8);

        // If this album has no title, add the untitled placeholder
        final String albumTitle = TextUtils.isEmpty(item.getTitle()) ? getContext().getString(R.string.album_title_untitled) : item.getTitle();

        final AlbumView view = new AlbumView(getContext());
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        view.setTitle(albumTitle);
        view.setIcon(thumbnailHelper.getCoverForAlbum(item));
        view.setOnClickListener(v -> onAlbumClicked(item, v));

        return view;
    }

    /**
     * Respond an album view being clicked by forwarding the event to the click listener.
     */
    private void onAlbumClicked(final AlbumItem item, final View view) {
        if (clickListener != null) {
            clickListener.onRecentAlbumClicked(item);
        }
    }
}
