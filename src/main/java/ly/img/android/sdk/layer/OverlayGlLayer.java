/*
 * Blends the selected overlay image over the edited image, both live with a GL shader and into the
 * exported result with a Canvas. The overlay bitmap is loaded lazily on the GL thread in
 * onDrawLayer whenever overlayLoaded is false; OverlaySettings events clear that flag when the
 * backdrop changes, or only request a redraw for intensity and blend mode.
 * getTextureDestinationRect sizes the overlay so that it covers a given area at its own aspect
 * ratio; both drawing paths use it, and it depends on overlayBounds set during loading. The layer
 * ignores touches, and it counts as enabled only when its parent view is enabled too.
 */
package ly.img.android.sdk.layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.view.View;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramLayerDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * This is the Layer for the Overlay tool.
 */
@SuppressLint("ViewConstructor")
public class OverlayGlLayer extends GlLayer implements ProcessableLayerI, EventListenerInterface<OverlaySettings.Event> {
    /**
     * Holds the overlay bitmap uploaded by updateTransformation.
     */
    private GlImageTexture overlayTexture;

    private GlProgramLayerDraw layerProgram;
    private GlLayerShape layerShape;

    @NonNull
    private Rect imageRect;
    @NonNull
    private RectF imageRectF;

    private OverlaySettings overlaySettings;
    /**
     * False until an overlay bitmap is uploaded; it is reset on BACKDROP and STATE_REVERTED
     * events, so the next draw reloads.
     */
    private boolean overlayLoaded;
    @NonNull
    private Rect overlayBounds;
    private MultiRect destinationRect;
    /**
     * Corners of the unit square in the order that the four-vertex triangle strip draws them.
     */
    private final float[] unitQuadVertices = new float[]{0, 0, 0, 1, 1, 0, 1, 1};
    /**
     * Scratch buffers of eight floats, one x,y pair per corner, refilled on every draw.
     */
    private final float[] vertexCoords = new float[8];
    private final float[] textureCoords = new float[8];
    private final Transformation transformation;


    public OverlayGlLayer(Context context, OverlaySettings overlaySettings) {
        super(context);
        transformation = new Transformation();
        destinationRect = MultiRect.permanent();
        overlayBounds = new Rect();
        imageRect = new Rect();
        imageRectF = new RectF();
        overlayLoaded = false;
        this.overlaySettings = overlaySettings;
        setWillDrawUi(false);
    }

    @AnyThread
    @NonNull
    public MultiRect getTextureDestinationRect(RectF areaRect) {
        double scale;

        double areaRatio = areaRect.width() / areaRect.height();
        // Scales to cover: when the overlay is relatively narrower than the area, its width is
        // matched and its height overflows, and the other way round. With a 400x200 area and a
        // 100x100 overlay, the ratio 1 is less than 2, so the scale is 0.25 and the result is
        // 400x400, anchored at the area's top-left corner.
        if (overlayBounds.width() / (float) overlayBounds.height() < areaRatio) {
            scale = overlayBounds.width() / areaRect.width();
        } else {
            scale = overlayBounds.height() / areaRect.height();
        }
        return MultiRect.obtain(
                areaRect.left,
                areaRect.top,
                areaRect.left + (float) (overlayBounds.width() / scale),
                areaRect.top + (float) (overlayBounds.height() / scale));
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);

        // Fades and scales the layer from nothing to full size when it is attached, and registers
        // it for overlay setting events.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f)
        );

        set.start();
        overlaySettings.addCallback(this);
    }

    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        // Removes the callback added in onAttachedToUI.
        if (overlaySettings != null) {
            overlaySettings.removeCallback(this);
        }
    }

    @Override
    public void glSetup() {
        // Init a tool to draw a Texture on the entire GL Surface
        layerShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        overlayTexture = new GlImageTexture();
        overlayTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        layerProgram = new GlProgramLayerDraw();
    }

    @Override
    @WorkerThread
    protected void onDrawLayer(GlTexture imageTexture) {
        if (!overlayLoaded) {
            // Loading happens on the GL thread, because it uploads to overlayTexture.
            updateTransformation();
        }

        OverlayConfigInterface config = overlaySettings.getOverlayConfig();
        if (!OverlayConfig.NON_BACKDROP.equals(config)) {

            MultiRect glVisibleImageRegion = getVisibleImageRegionGl();
            MultiRect glTextureDestinationRect = getTextureDestinationRect(glVisibleImageRegion);
            destinationRect.set(glTextureDestinationRect);
            glTextureDestinationRect.recycle();
            glVisibleImageRegion.recycle();

            // The same stage-space edges are normalized twice, once into vertex positions and once
            // into texture coordinates over the stage, and are passed along with the unit quad.
            destinationRect.getEdges(textureCoords);
            System.arraycopy(textureCoords, 0, vertexCoords, 0, 8);

            GlShape.normalizeToTextureCords(textureCoords, stage.width(), stage.height());
            GlShape.normalizeToVertexCords(vertexCoords, stage.width(), stage.height());

            layerShape.updateVerticesData(
                    vertexCoords,
                    unitQuadVertices,
                    textureCoords
            );

            layerShape.enable(layerProgram);

            // The shader combines the current image texture with the overlay texture, using the
            // blend mode and the intensity as alpha from OverlaySettings.
            layerProgram.setUniformBackgroundImage(imageTexture);
            layerProgram.setUniformBlendmode(overlaySettings.getBlendMode());
            layerProgram.setUniformImage(overlayTexture);
            layerProgram.setUniformAlpha(overlaySettings.getIntensity());

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            layerShape.disable();
        }
    }

    @Override
    public void render() {
        super.render();
    }

    @WorkerThread
    private void updateTransformation() {
        OverlayConfigInterface config = overlaySettings.getOverlayConfig();
        if (!OverlayConfig.NON_BACKDROP.equals(config)) {
            // Requests the bitmap at stage size and falls back to a bundled placeholder drawable
            // when the source yields none.
            Bitmap bitmap = config.getOverlaySource().getBitmap(stage.width(), stage.height(), false);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(PESDK.getAppResource(), R.drawable.imgly_broken_or_missing_file);
            }
            overlayTexture.setBitmap(bitmap);
            overlayBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Centres the bounds on the origin: a 300x200 bitmap gives (-150, -100, 150, 100).
            overlayBounds.offsetTo(-overlayBounds.centerX(), -overlayBounds.centerY());
            overlayLoaded = true;

            // Requests another frame once the texture holds the new overlay.
            render();
        }
    }

    @WorkerThread
    public MultiRect getVisibleImageRegionGl() {
        MultiRect shape = MultiRect.obtain();
        return showState.getVisibleImageRegion(transformationGlSafe, shape);
    }

    @MainThread
    public MultiRect getVisibleImageRegionUi() {
        MultiRect shape = MultiRect.obtain();
        return showState.getVisibleImageRegion(transformationUiSafe, shape);
    }

    @Override
    public void setImageRect(@NonNull Rect imageRect) {
        this.imageRect.set(imageRect);
        imageRectF.set(imageRect);
    }

    @Override
    public boolean isEnabled() {
        // Also requires the parent view to be enabled, and returns false while the layer is
        // detached.
        View v = (View) getParent();
        return v != null && v.isEnabled() && super.isEnabled();
    }

    @WorkerThread
    @Override
    public void renderResultSlice(Canvas canvas, Rect partSafeRect, Rect wholeSafeRect, Transformation transformation) {
        Trace.out("overlay", partSafeRect, wholeSafeRect);
        OverlayConfigInterface config = overlaySettings.getOverlayConfig();
        if (!OverlayConfig.NON_BACKDROP.equals(config)) {

            // Relies on overlayBounds from the last updateTransformation; the cover rect is
            // computed for this slice and rounded outward to whole pixels.
            MultiRect glTextureDestinationRect = getTextureDestinationRect(new RectF(partSafeRect));
            glTextureDestinationRect.set(
                    (float) Math.floor(glTextureDestinationRect.getLeft()),
                    (float) Math.floor(glTextureDestinationRect.getTop()),
                    (float) Math.ceil(glTextureDestinationRect.getRight()),
                    (float) Math.ceil(glTextureDestinationRect.getBottom())
            );

            canvas.save();
            // Shifts the canvas so that slice coordinates, which are relative to the whole result,
            // land on the canvas origin.
            canvas.translate(-wholeSafeRect.left, -wholeSafeRect.top);

            // Export loads its own bitmap at stage size, draws it scaled into the cover rect with
            // filtering, and recycles it afterwards.
            Bitmap bitmap = config.getOverlaySource().getBitmap(stage.width(), stage.height(), false);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(PESDK.getAppResource(), R.drawable.imgly_broken_or_missing_file);
            }

            if (bitmap != null) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);

                canvas.drawBitmap(bitmap, null, glTextureDestinationRect, paint);
                bitmap.recycle();
            }

            glTextureDestinationRect.recycle();
            canvas.restore();
        }

    }

    @Override
    public void onStateChangeEvent(OverlaySettings.Event event) {
        switch (event) {
            // Intensity and blend mode are only shader uniforms, so a redraw with the same texture
            // is enough.
            case INTENSITY:
            case BLEND_MODE:
                render();
                break;
            case BACKDROP:
            // A new backdrop or reverted state needs a new bitmap, so the loaded flag is cleared
            // before the redraw.
            case STATE_REVERTED:
                overlayLoaded = false;
                render();
                break;
        }

    }

    @Override
    @MainThread
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        // Overlay is not interactive.
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        // Never claims clicks, so they pass on to other layers.
        return false;
    }

    @Override
    public boolean isRelativeToCrop() {
        return true;
    }

    @Override
    public boolean needFullImageRegion() {
        return false;
    }

    @Override
    public Rect getResultRect(Rect partRect, float scale) {
        // Needs no margin beyond the requested part, so the rect is returned as it is.
        return partRect;
    }
}
