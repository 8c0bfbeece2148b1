package com.pelbevia.android.ui.photoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelbevia.android.util.ImageLoader;

/**
 * Full-screen image of the content viewer; the image is loaded from its uri and fitted inside the
 * view.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * uri must be non-null, because Uri.parse throws on null. ImageLoader loads the image with
     * aspect fit.
     */
    public void setImageUri(String uri) {
        ImageLoader.Loader.loadAspectFit(this, getContext(), Uri.parse(uri));
    }
}
