/*
 * Draws the edited photo as the ground layer by running a GlOperator built in glSetup with load,
 * filter, clarity, adjust, focus and layer operations in that order. Renders are triggered by
 * visible-area changes, setImageRect and the operator's onResultDirty callback.
 * previewForceRendering sets a flag so showState is told once the next on-screen draw completes.
 * renderOffscreen renders the chain again and copies only the visible image region into a Bitmap.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.sdk.layer.base.GlGround;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlAdjustOperation;
import ly.img.android.sdk.operator.preview.GlClarityOperation;
import ly.img.android.sdk.operator.preview.GlFilterOperation;
import ly.img.android.sdk.operator.preview.GlFocusOperation;
import ly.img.android.sdk.operator.preview.GlLayerOperation;
import ly.img.android.sdk.operator.preview.GlLoadOperation;
import ly.img.android.sdk.operator.preview.GlOperator;

public class PictureGlLayer extends GlGround implements GlOperator.Callback {

    /**
     * The flag is volatile because it can be set from any thread and is read and cleared in
     * onDrawLayer.
     */
    private volatile boolean previewRequested = false;
    public GlOperator glOperator;

    public PictureGlLayer(Context context, PictureLayerSettings pictureLayerSettings) {
        super(context);
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    @AnyThread
    protected void onVisibleAreaChanged() {
        render();
    }

    @AnyThread
    protected void previewForceRendering() {
        previewRequested = true;
        render();
    }

    @Override
    public void setImageRect(@NonNull Rect transformation) {
        // The rect is not used; a new render is requested.
        render();
    }

    @Override
    public void glSetup() {
        glOperator = new GlOperator(getStateHandler(), stage.width(), stage.height());
        glOperator.setGlOperation(
                GlLoadOperation.class,
                GlFilterOperation.class,
                GlClarityOperation.class,
                GlAdjustOperation.class,
                GlFocusOperation.class,
                GlLayerOperation.class
        );
        glOperator.setCallback(this);
    }

    @Override
    public void onDrawLayer() {
        glOperator.render(null, true);
        // The preview notification is sent once per request and only after the operator has
        // rendered.
        if (previewRequested) {
            previewRequested = false;
            showState.glPreviewRendered();
        }
    }

    @WorkerThread
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public Bitmap renderOffscreen() {
        // The second argument differs from the on-screen call. The result is cast to a
        // frame-buffer texture so that its pixels can be copied.
        GlFrameBufferTexture rawTexture = (GlFrameBufferTexture) glOperator.render(null, false);
        MultiRect crop = MultiRect.obtain();

        Rect area = showState.getVisibleImageRegion(transformation, crop).getRounded();
        crop.recycle();

        int x = area.left, y = area.top, width = area.width(), height = area.height();
        // The rounded rect is returned to its pool once its values have been copied into locals.
        RectRecycler.recycle(area);

        return rawTexture.copyToBitmap(x, y, width, height);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances of exactly this class compare as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return true;
    }

    @AnyThread
    @Override
    public void onResultDirty() {
        render();
    }
}
