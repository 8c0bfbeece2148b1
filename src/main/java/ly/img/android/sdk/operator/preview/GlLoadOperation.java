/*
 * Loads the source image off the GL thread and draws it, rotated for its source angle, into a
 * framebuffer sized to the image rect. onSetBitmap decodes on a worker task and hands the bitmap,
 * rect and ready flag over under pendingLock. The next doOperation takes the bitmap once, uploads
 * it to the image texture and redraws. Each redraw also stores a centred square, vertically
 * mirrored copy of the result as the editor preview image. Until a load completes it returns the
 * bare image texture.
 */
package ly.img.android.sdk.operator.preview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * The GlOperation to display a bitmap.
 */
public class GlLoadOperation extends GlOperation {


    private GlImageTexture imageTexture;
    private GlShape fillShape;
    private GlProgramShapeDraw shapeDrawProgram;
    private GlFrameBufferTexture resultBuffer;

    /**
     * Written by the worker task from the source angle and read when choosing the vertex set.
     */
    private int rotationAngle = 0;
    /**
     * These three fields together form the handoff between the worker and the GL thread and are
     * changed under pendingLock.
     */
    private boolean imageReady = false;
    private boolean bitmapUploaded = false;
    private Bitmap pendingBitmap = BitmapFactoryUtils.NOTING_BITMAP;
    private Rect imageRect = null;
    private final Object pendingLock = new Object();


    @Override
    @WorkerThread
    protected void glSetup() {
        imageTexture = new GlImageTexture();
        // Separate filters for minification (nearest) and magnification (linear), clamped at the
        // edges.
        imageTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        fillShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        shapeDrawProgram = new GlProgramShapeDraw();
    }


    @Nullable
    @Override
    @WorkerThread
    @SuppressLint("SwitchIntDef")
    public GlTexture doOperation(GlTexture texture) {
        boolean uploadBitmap = false;
        Bitmap bitmapToUpload = null;
        // The lock covers only the handoff; the upload happens outside it. pendingBitmap is nulled
        // so each decoded bitmap reaches the texture only once.
        synchronized (pendingLock) {
            if (!bitmapUploaded && imageReady) {
                bitmapToUpload = pendingBitmap;
                bitmapUploaded = true;
                pendingBitmap = null;
                uploadBitmap = true;
            }
        }
        if (uploadBitmap) {
            imageTexture.setBitmap(bitmapToUpload);
            // Ensures the draw below runs in this same call for the newly uploaded bitmap.
            flagAsDirty();
        }
        // With no image rect yet there is nothing sized to draw into, so no framebuffer exists and
        // the image texture is returned.
        if (isDirty() && imageRect != null) {

            // A 90-degree source uses the 270-degree correction vertices and 270 uses the
            // 90-degree ones. Any other angle keeps the last vertex data, since there is no
            // default case.
            switch (rotationAngle) {
                case 0:
                    fillShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA);
                    break;
                case 90:
                    fillShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA_270_DEG_CORRECTION);
                    break;
                case 180:
                    fillShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA_180_DEG_CORRECTION);
                    break;
                case 270:
                    fillShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA_90_DEG_CORRECTION);
                    break;
            }
            GLES20.glEnable(GLES20.GL_BLEND);
            // Straight-alpha blending while drawing the bitmap; afterwards it is switched to the
            // premultiplied one/one-minus-source-alpha mode.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // A new framebuffer is made only when the image rect size changes.
            if (resultBuffer == null
                    || resultBuffer.getTextureWidth() != imageRect.width()
                    || resultBuffer.getTextureHeight() != imageRect.height()) {
                resultBuffer = new GlFrameBufferTexture(imageRect.width(), imageRect.height());
                resultBuffer.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
            }

            resultBuffer.startRecord();
            fillShape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(imageTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            fillShape.disable();
            resultBuffer.stopRecord();
            updatePreviewImage();
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            removeDirtyFlag();
        }
        return resultBuffer == null ? imageTexture : resultBuffer;
    }

    @WorkerThread
    private void updatePreviewImage() {
        try {
            // A centred square with the shorter side, e.g. 1200x800 yields an 800x800 square at
            // left 200, top 0.
            MultiRect cropRect = MultiRect.generateCenteredRect(
                    Math.min(resultBuffer.getTextureWidth(), resultBuffer.getTextureHeight()),
                    Math.min(resultBuffer.getTextureWidth(), resultBuffer.getTextureHeight()),
                    resultBuffer.getTextureWidth(), resultBuffer.getTextureHeight()
            );
            Rect rect = cropRect.getRounded();
            cropRect.recycle();

            Bitmap bitmap = resultBuffer.copyToBitmap(rect.left, rect.top, rect.width(), rect.height());
            RectRecycler.recycle(rect);


            Matrix scaleMatrix = new Matrix();
            // The y scale of -1 mirrors the copied pixels vertically; createBitmap fits the result
            // back to the bitmap bounds.
            scaleMatrix.setScale(1, -1, bitmap.getHeight(), bitmap.getWidth());

            Bitmap scaledBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    scaleMatrix, true
            );
            bitmap.recycle();

            EditorLoadSettings.setPreviewImage(scaledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AnyThread
    protected void onSetBitmap(final EditorLoadSettings editorLoadSettings, final EditorShowState editorShowState) {
        ThreadUtils.getWorker().addTask(new ThreadUtils.ReplaceThreadRunnable("GlLoadOperationLoadPreview") {
            @Override
            public void run() {
                final Bitmap bitmap;
                // A broken source or a null decode both fall back to the bundled broken-file
                // drawable, so the handoff always carries a bitmap.
                if (!editorLoadSettings.isImageIsBroken()) {
                    Uri imageSource = editorLoadSettings.getImageSource();
                    rotationAngle = editorLoadSettings.getImageSourceAngle();

                    Rect sourceRect = editorShowState.getImageRect();
                    bitmap = ImageSource.create(imageSource)
                            .getBitmap(
                                    sourceRect.width(),
                                    sourceRect.height(),
                                    false);
                } else {
                    bitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.imgly_broken_or_missing_file);
                }

                final Bitmap newBitmap = bitmap == null ?
                        BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.imgly_broken_or_missing_file) :
                        bitmap;
                final Rect newImageRect = editorShowState.getImageRect();
                synchronized (pendingLock) {
                    pendingBitmap = newBitmap;
                    imageRect = newImageRect;
                    // Resetting the uploaded flag and setting ready makes the next doOperation
                    // take this bitmap.
                    bitmapUploaded = false;
                    imageReady = true;
                }
                // Called outside the lock; it notifies the callback so a new render is scheduled.
                flagAsDirty();
            }
        });
    }


    @Override
    public void bindStateHandler(StateHandler stateHandler) {

    }
}
