// Stand-in for com.google.vr.sdk.widgets.pano.VrPanoramaView (Google VR SDK 1.x panorama widget,
// not
// served by any registry): a plain FrameLayout that keeps the bitmap and options it is given, shows
// the bitmap flat in an ImageView, and tells its listener, if any, whether loading succeeded. There
// is no 360° rendering, so the button, tracking and rendering switches do nothing.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VrPanoramaView extends FrameLayout {
    public static class Options {
    }

    private final ImageView imageView;
    private VrPanoramaEventListener eventListener;
    private Bitmap bitmap;
    private Options options;

    public VrPanoramaView(Context context) {
        this(context, null);
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEventListener(VrPanoramaEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The listener hears the result synchronously here; the SDK reports it after loading
     * asynchronously.
     */
    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
        imageView.setImageBitmap(bitmap);
        if (eventListener != null) {
            if (bitmap != null) {
                eventListener.onLoadSuccess();
            } else {
                eventListener.onLoadError("No bitmap");
            }
        }
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void setTouchTrackingEnabled(boolean enabled) {
    }

    public void resumeRendering() {
    }

    public void pauseRendering() {
    }

    public void shutdown() {
        bitmap = null;
        imageView.setImageDrawable(null);
    }
}
