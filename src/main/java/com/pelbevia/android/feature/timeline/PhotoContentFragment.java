/*
 * Displays a timeline item as a zoomable flat photo on top of ContentFragment. newInstance stores
 * the item in the arguments bundle, and getLayout binds photoView. After an edit, reloadWithItem
 * swaps in the new item, drops the cached image for its final URI and loads it again. The options
 * menu adds an edit action that is passed to the presenter. Snackbars appear only while the
 * fragment is visible.
 */
package com.pelbevia.android.feature.timeline;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbevia.android.R;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.ui.photoview.PhotoView;
import com.pelbevia.android.util.Snacker;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaUtils;

public class PhotoContentFragment extends ContentFragment {

    private Unbinder unbinder;
    @BindView(R.id.photo) PhotoView photoView;

    public static PhotoContentFragment newInstance(final TimelineItem timelineItem) {
        PhotoContentFragment fragment = new PhotoContentFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelbevia.android.ARG_TIMELINE_ITEM", timelineItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View getLayout(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first. If it returns true, this method returns true
        // without checking the id.
        if (!super.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                // The edit action hands control to the presenter, which prepares the edit flow.
                case R.id.action_edit:
                    presenter.prepareEdit();
                    return true;
            }
        } else {
            return true;
        }
        // Ids that no one handled return false, so other menu handlers still get a chance at them.
        return false;
    }

    @Override
    public void displayContent(final Uri uri, final boolean isThumbnail, int width, int height) {
        // A null URI leaves whatever image the view already shows.
        if (uri != null) {
            photoView.setImageUri(uri.toString());
        }
    }

    @Override
    protected Snackbar showSnackbar(final String text, final String actionTitle, final View.OnClickListener listener, @ColorRes final int colorRes) {
        Snackbar snackbar = null;
        if (mIsFragmentVisible) {
            snackbar = Snacker.makeBar(coordinatorLayout, text, actionTitle, listener, 0, colorRes);
            snackbar.show();
        }
        return snackbar;
    }

    @Override
    public void reloadWithItem(TimelineItem item) {
        super.reloadWithItem(item);
        // The stored item is replaced before the URI is worked out, so the URI comes from the
        // edited item rather than the old one.
        timelineItem = item;
        int screenWidth = Util.getScreenWidth(getContext());
        Uri imageUri = MediaUtils.getFinalImageUri(getContext(), timelineItem, screenWidth);
        // The cached copy for this URI is removed before loading, so the view does not reuse the
        // image from before the edit.
        Util.removeCachedImage(imageUri);
        photoView.setImageUri(imageUri.toString());

        // Reloading is the last step of a saved edit, so the save-edit dialog is closed here.
        dismissDialog("com.pelbevia.android.tag.TAG_DIALOG_SAVE_EDIT");
    }
}
