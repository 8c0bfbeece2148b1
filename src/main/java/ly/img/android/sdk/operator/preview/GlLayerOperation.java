package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.util.List;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;

/**
 * Final screen stage: draws the image with the editor transformation into renderedTexture,
 * optionally scissored to the visible crop, then composites it and the GL layers with
 * premultiplied blending.
 */
public class GlLayerOperation extends GlScreenOperation {

    private EditorShowState editorShowState;
    private LayerListSettings layerListSettings;
    private OverlaySettings overlaySettings;

    private GlShape imageShape;

    //Viewport fill vertices
    private GlShape viewportShape;
    // Viewport square with a repeated pattern texture
    private GlShape transparencyShape;
    // Pattern texture shown behind transparent images
    private GlImageTexture transparencyTexture;
    // Shader for Object drawing
    private GlProgramShapeDraw shapeDrawProgram;
    // The Texture to render to
    private GlFrameBufferTexture renderedTexture;
    // Used to Clear the beginning but keep other parts untouched
    private GlClearScissor clearScissor;
    // Used if a transformation is needed
    private Transformation transformation;
    // Used to calculate the visibleRegion
    private MultiRect visibleRegion = MultiRect.permanent();

    /**
     * The four image corners as x,y pairs, refilled every frame and converted to normalised vertex
     * coordinates.
     */
    private float[] vertices = new float[8];
    /**
     * The texture coordinate order matches the triangle-strip corner order that getEdges is
     * expected to produce.
     */
    private float[] texCoords = new float[]{
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f,
    };
    /**
     * isCroped and showOverlay are changed from outside through disableCropDelayed and
     * enableCropInstant, and are read during doOperation.
     */
    protected boolean isCroped = false;
    protected boolean showOverlay = false;


    @Override
    @WorkerThread
    protected void glSetup() {
        clearScissor = new GlClearScissor();

        imageShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        shapeDrawProgram = new GlProgramShapeDraw();

        // GL_NEAREST keeps the rendered stage pixel-exact when it is drawn back onto the viewport.
        renderedTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        renderedTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);

        transparencyTexture = new GlImageTexture();
        // GL_REPEAT is needed so texture coordinates up to 6 tile the checker pattern.
        transparencyTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_REPEAT);

        float density = PESDK.getAppResource().getDisplayMetrics().density;
        // Pattern tile of 60x80 dp; for example, at density 2 it is 120x160 px.
        transparencyTexture.setBitmap(BitmapFactoryUtils.drawResource(
                PESDK.getAppResource(), R.drawable.imgly_transparent_identity,
                (int) Math.round(60f * density), (int) Math.round(80f * density)));


        viewportShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        transparencyShape = new GlShape(
                new float[]{
                        -1f,  1f,
                        -1f, -1f,
                         1f,  1f,
                         1f, -1f,
                },
                new float[]{
                        0f, 0f,
                        0f, 6f,
                        6f, 0f,
                        6f, 6f,
                }, true
        );

        transformation = new Transformation();
    }


    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        editorShowState = stateHandler.getStateModel(EditorShowState.class);
        layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
        overlaySettings = stateHandler.getStateModel(OverlaySettings.class);
    }

    /**
     * This will flag the current operation dirty.
     * <p>
     * Call this function from different threads
     * and the operation will process it in the next rendering cycle.
     */
    @Override
    @AnyThread
    public void flagAsDirty() {
        super.flagAsDirty();
    }


    /**
     * Delay the disabling until the overlay need to be draw
     */
    public void disableCropDelayed() {
        EditMode editMode = editorShowState.getEditMode();
        if (editMode == EditMode.TRANSFORM || editMode == EditMode.FRAME) {
            isCroped = false;
            showOverlay = editMode == EditMode.FRAME;
        }
    }

    /**
     * Outside TRANSFORM and FRAME the crop and the overlay are switched on at once.
     */
    public void enableCropInstant() {
        EditMode editMode = editorShowState.getEditMode();
        if (editMode != EditMode.TRANSFORM && editMode != EditMode.FRAME) {
            isCroped = true;
            showOverlay = true;
        }
    }

    /**
     * Do the Layer operation
     * <p>
     * empty space (above transformation + crop) this shall be set transparent
     * in the case of overlay it shall also be enhanced with an additional crop
     * but only with the current transformation you can see the necessary ignored space
     * <p>
     * the crop will need to be applied from the originalSize
     * not only from the transformed size.
     *
     * @param texture A transparent or opaque image.
     */
    @Nullable
    @WorkerThread
    @Override
    public GlTexture doOperation(GlTexture texture, final boolean processingIsPreview, final GlFrameBufferTexture previewCanvas) {
        // Store current Transformation
        transformation.set(editorShowState.getTransformation());
        // The texture's own transformation is applied after the editor transformation.
        Transformation imageTransformation = texture.getTransformation();

        // Concat the optional transformation from the image texture
        if (imageTransformation != null) {
            transformation.postConcat(imageTransformation);
        }

        // This is the Area where the image have to be draw
        editorShowState.getImageRectF().getEdges(vertices);
        transformation.mapPoints(vertices);

        // Turns stage pixel coordinates into GL clip space, -1..1.
        GlShape.normalizeToVertexCords(vertices, stageWidth, stageHeight);
        imageShape.updateVerticesData(vertices, texCoords);

        // start the texture recording to that we could use it later.
        renderedTexture.startRecord();

        // If we need cropping
        if (isCroped) {
            // The scissor stays enabled through image, backdrop and layer drawing until the
            // disable near the end.
            editorShowState.getVisibleImageRegion(transformation, visibleRegion);
            clearScissor.set(visibleRegion, stageWidth, stageHeight);
            clearScissor.enable();
        }

        // draw the image into the stage buffer
        shapeDrawProgram.use();
        imageShape.enable(shapeDrawProgram);
        shapeDrawProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        imageShape.disable();
        // Recording stops before the transparency pattern is drawn, so the pattern goes to the
        // bound target and not into renderedTexture.
        renderedTexture.stopRecord();
        //If the image has a transparent background image add the transparent pattern
        if (editorShowState.imageHasTransparencySupport()) {
            transparencyShape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(transparencyTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            transparencyShape.disable();
        }

        // In preview mode everything after this point, including the composited image, goes into
        // previewCanvas.
        if (processingIsPreview) {
            previewCanvas.startRecord();
        }

        // We use now blend
        GLES20.glEnable(GLES20.GL_BLEND);
        // We use premultiplied values here
        // this allow the switch between additive and normal blending
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Rendering the result to stage screen if needed
        if (!isCroped || !showOverlay || isNoBackdropOverlay()) {
            viewportShape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(renderedTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            viewportShape.disable();

            // If we not already have disabled the scissor test
            // we do so and redo the scissor test again
            // but withOut changing the Blend mode
            if (!isCroped && showOverlay) {
                editorShowState.getVisibleImageRegion(transformation, visibleRegion);
                clearScissor.set(visibleRegion, stageWidth, stageHeight);
                clearScissor.enable();
            }
        }
        // Draw the GlLayer elements into the stage buffer
        // And restore the blend mode if changed
        List<LayerListSettings.LayerSettings> layerList = layerListSettings.getLayerSettingsList();
        try {
            int size = layerList.size();
            for (int i = 0; i < size; i++) { LayerListSettings.LayerSettings layerData = layerList.get(i);
                LayerI layer = layerData.getLayer();
                // Layers tied to the crop are skipped while neither the crop nor the overlay is
                // active.
                if (layer instanceof GlLayer && (!layer.isRelativeToCrop() || isCroped || showOverlay)) {
                    ((GlLayer) layer).glDrawLayer(renderedTexture, stageWidth, stageHeight);
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // disable crop if needed
        clearScissor.disable();
        if (processingIsPreview) {
            previewCanvas.stopRecord();

            return previewCanvas;
        }
        // When not previewing the result went to the bound target, so there is no texture to pass
        // on.
        return null;
    }

    private boolean isNoBackdropOverlay() {
        OverlayConfigInterface overlayConfig = overlaySettings.getOverlayConfig();
        // A missing overlay config counts as no backdrop.
        return overlayConfig == null || overlayConfig.equals(OverlayConfig.NON_BACKDROP);
    }
}
