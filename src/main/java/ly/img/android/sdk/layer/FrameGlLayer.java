/*
 * Draws the selected frame on top of the edited image, both live on the GL stage and into the
 * exported result, and lets the user pan, pinch and rotate the crop while the frame tool is
 * active. A worker task renders the frame into an off-screen BitmapLayer sized to the visible
 * image region, and hands it to the GL thread through the volatile frameUpdatePending flag;
 * onDrawLayer then uploads it to frameTexture. onAttachedToUI must have run before glSetup,
 * because reloadFrame reads frameSettings. Motion events rewrite the crop rect and rotation in
 * TransformSettings, and onDrawUI masks everything outside the visible region.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.frame.FrameDrawer;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * This is the Layer for the Frame tool.
 * It draws the selected frame over the image and lets the user drag, scale and rotate the crop
 * while the frame tool is active.
 */
public class FrameGlLayer extends GlLayer implements ProcessableLayerI {

    /**
     * Mask colour used while a gesture is in progress; it is translucent black, so the image
     * outside the crop stays faintly visible.
     */
    public static int OUTER_RANGE_DRAG_COLOR = 0xCC000000;
    /**
     * Opaque black mask used when no gesture is in progress.
     */
    public static int OUTER_RANGE_IDLE_COLOR = 0xFF000000;
    @NonNull
    private RectF imageRect = new RectF();

    /**
     * Crop centre, rotation and rect captured at the gesture checkpoint; each drag step is
     * computed from these, not accumulated from the previous step.
     */
    private float cropCenterX;
    private float cropCenterY;
    private float cropRotation;

    /**
     * Set between a checkpoint and a release; drawOuterRange reads it to pick the mask colour.
     */
    boolean dragging = false;

    private MultiRect cropRectStart = MultiRect.permanent();

    private FrameSettings frameSettings;
    private TransformSettings transformSettings;
    private FrameConfigInterface frameConfig;
    private BitmapLayer frameBitmapLayer;
    private Paint outerRangePaint;

    private GlImageTexture frameTexture;
    private GlRect frameGlRect;
    private GlProgramShapeDraw frameShapeProgram;
    /**
     * Written by the worker or by reloadFrame, and cleared on the GL thread after the new bitmap
     * is uploaded in onDrawLayer.
     */
    private volatile boolean frameUpdatePending;
    /**
     * Reused output buffer for getCropRect, so each call overwrites the rect returned by the
     * previous call.
     */
    private MultiRect cropRect;
    /**
     * Snapshot of the UI-side transformation taken in buildFrameLayer, so the worker measures a
     * stable copy.
     */
    private Transformation frameTransformation;

    public FrameGlLayer(Context context) {
        super(context);
        frameConfig = null;

        outerRangePaint = new Paint();

        cropRect = MultiRect.permanent();
        frameTransformation = new Transformation();
        setWillNotDraw(false);
        setWillDrawUi(true);
        setEnabled(false);
    }

    @Override
    public void renderResultSlice(Canvas canvas, Rect partBounds, Rect wholeDestRect, Transformation transformation) {
        // Draws only for a real frame, scaling it to the whole destination rect, while partBounds
        // limits the part of it that is drawn into this slice.
        if (frameConfig != null && !frameConfig.isNonFrame()) {
            MultiRect destRect = MultiRect.obtain(wholeDestRect);
            FrameDrawer.draw(frameConfig, canvas, partBounds, destRect, frameSettings.getFrameScale());
            destRect.recycle();
        }
    }

    /**
     * Left empty; the EditorShowState overload below is the one that stores the rect and reloads
     * the frame.
     */
    @Override
    public void setImageRect(@NonNull Rect imageRect) {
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
    public Rect getResultRect(Rect partBound, float scale) {
        return partBound;
    }

    @Override
    public void glSetup() {
        // The texture starts with a placeholder bitmap, so the first draw has something to bind
        // before the worker delivers the real frame.
        frameGlRect = new GlRect();
        frameTexture = new GlImageTexture();
        frameTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        frameTexture.setBitmap(BitmapFactoryUtils.NOTING_BITMAP);

        frameShapeProgram = new GlProgramShapeDraw();

        reloadFrame();
    }

    @Override
    protected void onDrawLayer(GlTexture textureInterface) {
        // Uploading here keeps all texture work on the GL thread; the worker only prepares the
        // bitmap.
        if (frameUpdatePending && frameBitmapLayer != null) {
            frameTexture.setBitmap(frameBitmapLayer.getBitmap());
            frameUpdatePending = false;
        }

        // The frame is hidden in TRANSFORM mode, so that the crop can be edited without the frame
        // on top.
        if (showState.getEditMode() != EditMode.TRANSFORM) {
            // The quad covers the visible image region in stage coordinates; the pooled rect is
            // recycled after drawing.
            MultiRect frameCords = getFrameDestinationGlSafe();
            frameGlRect.setShape(frameCords, null, stage.width(), stage.height());
            frameGlRect.enable(frameShapeProgram);
            frameShapeProgram.setUniformImage(frameTexture);
            frameGlRect.draw();
            frameGlRect.disable();
            frameCords.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @MainThread
    public void onMenuStateChanged() {
        EditMode state = showState.getEditMode();
        // The layer is active only in FRAME mode; on each switch into or out of that mode, the
        // image is first refitted to the current crop.
        boolean newEnabledState = state == EditMode.FRAME;
        if (newEnabledState != isEnabled()) {
            showState.fitImageToStage(getCropRect(), true);
        }

        setEnabled(newEnabledState);
    }

    protected MultiRect getCropRect() {
        return transformSettings.getCropRect(cropRect);
    }

    protected void setCropRect(MultiRect rect) {
        transformSettings.setCropRect(rect);
    }

    @Override
    @MainThread
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
        super.onMotionEvent(motionEvent);
        if (isEnabled()) {
            // Returns the shared cropRect buffer, which the drag branch overwrites in place before
            // writing it back.
            MultiRect centerdCrop = getCropRect();
            if (motionEvent.isRelease()) {
                dragging = false;
                showState.fitImageToStage(centerdCrop, false);
            } else if (motionEvent.isCheckpoint()) {
                cropCenterX = centerdCrop.centerX();
                cropCenterY = centerdCrop.centerY();
                cropRotation = transformSettings.getRotation();
                cropRectStart.set(centerdCrop);
                dragging = true;
            } else if (dragging) {
                TransformedMotionEvent.TransformDiff diff = motionEvent.getTransformDifference();
                // Each step restarts from the checkpoint rect, so rounding errors don't build up
                // over a long gesture.
                centerdCrop.set(cropRectStart);

                // Dividing by the scale makes a pinch-out shrink the crop, which zooms in:
                // diff.scale 2 turns a 400x300 crop into 200x150 around the same centre.
                centerdCrop.scaleCentered(1 / diff.scale);
                // The centre moves against the finger, so the image appears to follow it: with a
                // start centre of (500, 400) and xDiff 30, the new centre x is 470.
                centerdCrop.setCenter(cropCenterX - diff.xDiff, cropCenterY - diff.yDiff);
                setCropRect(centerdCrop);
                transformSettings.setRotation((cropRotation + diff.angleDiff));
                diff.recycle();
                showState.fitImageToStage(getCropRect(), false);
            }
        }
    }

    @Override
    @MainThread
    public void onDrawUI(Canvas canvas) {
        super.onDrawUI(canvas);
        if (isEnabled()) {
            // Masks the stage outside the visible image region, so that only the part that will
            // carry the frame stays visible.
            drawOuterRange(canvas, getFrameDestinationUiSafe());
        }
    }

    /**
     * This method will draw the outside area over the GL Surface
     *
     * @param canvas   the canvas where we will drawing
     * @param cropRect the visible image region
     */
    private void drawOuterRange(Canvas canvas, RectF cropRect) {
        outerRangePaint.setColor(dragging ? OUTER_RANGE_DRAG_COLOR : OUTER_RANGE_IDLE_COLOR);
        outerRangePaint.setStyle(Paint.Style.FILL);

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Four bands cover the outside: a full-width band above the region, left and right strips
        // level with it, and a full-width band below it.
        canvas.drawRect(0, 0, width, cropRect.top, outerRangePaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, outerRangePaint);
        canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, outerRangePaint);
        canvas.drawRect(0, cropRect.bottom, width, height, outerRangePaint);
    }

    @MainThread
    protected MultiRect getFrameDestinationUiSafe() {
        // Returns a pooled MultiRect from MultiRect.obtain; the caller owns it and is expected to
        // recycle it.
        MultiRect shape = MultiRect.obtain();
        return showState.getVisibleImageRegion(transformationUiSafe, shape);
    }

    @WorkerThread
    protected MultiRect getFrameDestinationGlSafe() {
        // Same as the UI variant, but it uses the GL-side transformation, so it matches what the
        // GL thread is drawing.
        MultiRect shape = MultiRect.obtain();
        return showState.getVisibleImageRegion(transformationGlSafe, shape);
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        frameSettings = stateHandler.getStateModel(FrameSettings.class);
        transformSettings = stateHandler.getStateModel(TransformSettings.class);
    }

    @AnyThread
    protected void onCropSettingsChanged() {
        render();
    }

    @AnyThread
    protected void setImageRect(EditorShowState currentState) {
        imageRect.set(currentState.getImageRect());
        reloadFrame();
        render();
    }

    /**
     * Runs on the worker: it reads the current config, rebuilds or reuses the bitmap layer, and
     * then flags it for upload and requests a render.
     */
    private ThreadUtils.ReplaceThreadRunnable loadFrameTask = new ThreadUtils.ReplaceThreadRunnable("FrameLoad") {
        @Override
        public synchronized void run() {
            FrameConfigInterface config = frameSettings.getFrameConfig();
            frameConfig = config;
            frameBitmapLayer = buildFrameLayer(frameBitmapLayer, config);
            frameUpdatePending = true;
            render();
        }
    };

    @AnyThread
    protected synchronized void reloadFrame() {
        FrameConfigInterface config = frameSettings.getFrameConfig();
        // Only a real frame needs the worker; with no frame, the existing bitmap is cleared at
        // once and flagged, so the GL thread uploads the blank bitmap.
        if (config != null && !config.isNonFrame()) {
            ThreadUtils.getWorker().addTask(loadFrameTask);
        } else {
            frameConfig = config;
            BitmapLayer layer = frameBitmapLayer;
            if (layer != null) {
                layer.clear();
                frameUpdatePending = true;
            }
            render();
        }
    }

    @WorkerThread
    private synchronized BitmapLayer buildFrameLayer(BitmapLayer frameBitmapLayer, FrameConfigInterface frameConfig) {
        // The worker copies the UI transformation first, because the live value can change while
        // it measures.
        frameTransformation.set(transformationUiSafe);

        MultiRect cropRageInStageSize = MultiRect.obtain();
        showState
                .getVisibleImageRegion(frameTransformation, cropRageInStageSize);

        // The bitmap size is the visible region rounded outward to whole pixels: a width spanning
        // 100.2 to 500.7 becomes 100 to 501, which is 401 pixels.
        Rect recRRectRound = cropRageInStageSize.getRoundOut();
        cropRageInStageSize.recycle();

        MultiRect centerdMultiRect = MultiRect.obtain();
        // Centring a rect of that size in the stage, rounding out again and moving it to the
        // origin gives the pixel rect of the bitmap itself.
        MultiRect.generateCenteredRect(centerdMultiRect, recRRectRound.width(), recRRectRound.height(), stage.width(), stage.height());
        RectRecycler.recycle(recRRectRound);

        Rect centerdRect = centerdMultiRect.getRoundOut();
        centerdMultiRect.recycle();

        centerdRect.offsetTo(0, 0);

        // An existing layer is kept when its size already matches, which avoids a new ARGB_8888
        // allocation on every reload.
        if (frameBitmapLayer == null || !frameBitmapLayer.matchSize(centerdRect.width(), centerdRect.height())) {
            frameBitmapLayer = new BitmapLayer(centerdRect.width(), centerdRect.height(), Bitmap.Config.ARGB_8888);
        }

        if (frameConfig != null && !frameConfig.isNonFrame()) {

            // The frame is drawn between startBuffer and stopBuffer, at the frame scale from
            // FrameSettings.
            frameBitmapLayer.startBuffer();

            FrameDrawer.draw(frameConfig, frameBitmapLayer, centerdRect, frameSettings.getFrameScale());

            frameBitmapLayer.stopBuffer();
            RectRecycler.recycle(centerdRect);
            return frameBitmapLayer;
        } else {
            RectRecycler.recycle(centerdRect);
            // With no frame, the layer is cleared and still returned, so onDrawLayer uploads an
            // empty bitmap.
            return frameBitmapLayer.clear();
        }
    }

    @AnyThread
    protected void onSettingsChangeEvent() {
        reloadFrame();
    }

    @AnyThread
    protected void onConfigChangeEvent() {
        // When the config object has changed identity, the old frame is cleared at once, so it
        // doesn't show while the new one loads on the worker.
        BitmapLayer layer = frameBitmapLayer;
        if (layer != null && frameConfig != frameSettings.getFrameConfig()) {
            layer.clear();
        }
        reloadFrame();
    }

    @Override
    public boolean equals(Object o) {
        // Any two FrameGlLayer instances count as equal, whatever their state.
        return o != null && getClass() == o.getClass();
    }
}
