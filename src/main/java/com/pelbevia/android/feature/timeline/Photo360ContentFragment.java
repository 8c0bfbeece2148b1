/*
 * Displays a timeline item as a 360-degree panorama on top of ContentFragment. newInstance puts
 * the item in the arguments bundle. getLayout inflates the layout, binds photoView and sets it to
 * touch tracking with its buttons hidden. displayContent hands the URI to the image loader's
 * panorama routine. The lifecycle overrides keep the panorama's rendering in step with the
 * fragment: resumed in onResume, paused in onPause, and shut down before the bindings are released
 * in onDestroyView.
 */
package com.pelbevia.android.feature.timeline;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.pelbevia.android.R;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.ImageLoader;
import com.pelbevia.android.util.Snacker;

public class Photo360ContentFragment extends ContentFragment {

    private Unbinder unbinder;
    @BindView(R.id.photo) VrPanoramaView photoView;

    public static Photo360ContentFragment newInstance(final TimelineItem timelineItem) {
        Photo360ContentFragment fragment = new Photo360ContentFragment();
        Bundle args = new Bundle();
        // Fragment arguments are restored when Android re-creates the fragment, so the item is
        // still available after a configuration change.
        args.putParcelable("com.pelbevia.android.ARG_TIMELINE_ITEM", timelineItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_photo_360, container, false);
        // Binding has to come before the setup below, because photoView is null until ButterKnife
        // assigns it.
        unbinder = ButterKnife.bind(this, view);

        // Initialize the pano view.
        photoView.setFullscreenButtonEnabled(false);
        photoView.setInfoButtonEnabled(false);
        photoView.setStereoModeButtonEnabled(false);
        // Touch tracking is the only interaction left on; the fullscreen, info and stereo buttons
        // are all turned off.
        photoView.setTouchTrackingEnabled(true);

        return view;
    }

    @Override
    public void displayContent(Uri uri, boolean isThumbnail, int width, int height) {
        ImageLoader.Loader.loadPanorama(photoView, getContext(), uri);
    }

    @Override
    public void onResume() {
        super.onResume();
        photoView.resumeRendering();
    }

    @Override
    public void onPause() {
        super.onPause();
        photoView.pauseRendering();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shutdown has to run before unbind, because unbind sets photoView to null.
        photoView.shutdown();
        unbinder.unbind();
    }

    @Override
    protected Snackbar showSnackbar(String text, String actionTitle, View.OnClickListener listener, @ColorRes int colorRes) {
        Snackbar snackbar = null;
        // While the fragment is not visible nothing is shown and null is returned, so callers must
        // handle a null Snackbar.
        if (mIsFragmentVisible) {
            snackbar = Snacker.makeBar(coordinatorLayout, text, actionTitle, listener, 0, colorRes);
            snackbar.show();
        }
        return snackbar;
    }

}
