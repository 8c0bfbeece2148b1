/*
 * Turns a brush painting into a GL layer. In edit mode, single-pointer touches are mapped to
 * image-relative points and added to the shared Painting, whose callbacks ask for a new render.
 * Each onDrawLayer pass draws chunks into an off-screen chunk texture under a fixed per-pass
 * budget, merges finished chunks into a result texture, and then draws that result clipped to the
 * visible image region. When chunks are removed, the result is rebuilt from the newest cached
 * history bitmap that can be found. Texture sizes come from imageRect as it stands when glSetup
 * runs. renderResultSlice draws the painting on a Canvas instead of through GL.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.view.MotionEvent;
import android.widget.Toast;

import ly.img.android.R;
import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.BrushHistoryCache;
import ly.img.android.sdk.brush.drawer.PaintChunkDrawer;
import ly.img.android.sdk.brush.drawer.PaintingDrawer;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.RelativeContext;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.ui.utilities.MemoryUtility;

public class PaintGlLayer extends GlLayer implements Painting.Callback, ProcessableLayerI {
    /**
     * The field is static, so every instance shares it and each glSetup call overwrites it. It
     * maps padded relative coordinates onto the normalized unit quad and is handed to drawGl.
     */
    private static Matrix polyMatrix = new Matrix();
    protected Painting painting = null;
    private PaintChunkDrawer chunkDrawer;
    private GlClearScissor cacheScissor, visibleScissor;
    private GlFrameBufferTexture resultTexture, chunkTexture;
    private GlImageTexture cacheTexture;
    private GlProgramShapeDraw drawProgram;
    private GlRect resultRect;
    private GlShape cacheShape;
    private BrushLayerSettings settings;
    private RelativeContext touchContext;
    private RelativeContext drawContext;
    private EditorLoadSettings loadSettings;
    private MultiRect imageRect = MultiRect.obtain();
    /**
     * This holds how far drawGl got through the current chunk. Zero means the chunk starts fresh,
     * so chunkTexture is cleared when recording begins.
     */
    private float drawProgress = 0f;
    /**
     * This is the index of the next chunk to draw. Every chunk before it is already merged into
     * resultTexture.
     */
    private int chunkIndex = 0;
    /**
     * When set, the next pass clears resultTexture and restarts from a history cache. It starts
     * true and is set again when chunks are destroyed or the list shrinks.
     */
    private boolean needsRebuild = true;
    /**
     * This counts the budget spent since the last history save. A snapshot is taken only once it
     * reaches 5000.
     */
    private int drawnPixelCount = 0;
    private float[] vertexBuffer = new float[8];
    private float[] touchPoint = new float[2];
    private float alignPadding;

    //region flags
    protected boolean isAvailable = false;
    /**
     * This is set after a memory warning, so the toast shows once until a later checkpoint passes
     * the memory check.
     */
    protected boolean ignoreEvents = false;
    /**
     * This is true only between a started chunk and its ACTION_UP. Points outside a chain are
     * dropped.
     */
    protected boolean isValidEventChain = false;
    /**
     * This is the index of the newest chunk present at construction, or -1 for an empty painting.
     * For example, with 3 chunks it is 2: finishing chunk 1 moves chunkIndex to 2, which is at
     * least 2, so chunk 1 becomes the save candidate.
     */
    private int lastChunkIndex = 0;

    /**
     * A one-element array lets drawGl lower the budget in place. A negative value after the call
     * means the pass ran out of budget.
     */
    private final int[] drawBudget = new int[]{5000};

    public PaintGlLayer(Context context, BrushLayerSettings brushLayerSettings) {
        super(context);
        settings = brushLayerSettings;
        loadSettings = brushLayerSettings.getSettingsModel(EditorLoadSettings.class);
        painting = brushLayerSettings.getPainting();
        painting.getPaintChunks().lock();
        // The chunk list is locked while its size is read. onDrawLayer holds the same lock for a
        // whole pass.
        lastChunkIndex = painting.getPaintChunks().size() - 1;
        painting.getPaintChunks().unlock();

        setPivotX(0);
        setPivotY(0);
        init();
    }

    public void init() {
        setWillNotDraw(true);
    }

    @Override
    public void glSetup() {
        cacheScissor = new GlClearScissor();
        visibleScissor = new GlClearScissor();
        drawProgram = new GlProgramShapeDraw();
        cacheTexture = new GlImageTexture();
        cacheTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        // Pad the texture width up to a multiple of 8
        alignPadding = imageRect.width() % 8 == 0 ? 0 : 8 - (imageRect.width() % 8);

        resultTexture = new GlFrameBufferTexture(Math.round(imageRect.width() + alignPadding), Math.round(imageRect.height()));
        resultTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        chunkTexture = new GlFrameBufferTexture(Math.round(imageRect.width() + alignPadding), Math.round(imageRect.height()));
        chunkTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        // This is the ratio of padded width to real width, for example 1008 / 1001 ≈ 1.007. It is
        // the relative x that the padded right edge reaches.
        float rf = (imageRect.width() + alignPadding) / imageRect.width();

        float[] srcPoly = {
                0f, 0f,
                0f, 1f,
                1f, 0f,
                1f, 1f,
        };
        GlShape.normalizeToVertexCords(srcPoly, 1, 1);
        float[] paintMap = {
                0f, 0f,
                0f, 1f,
                rf, 0f,
                rf, 1f,
        };
        // The matrix maps paintMap onto srcPoly, so relative x = rf lands on the quad's right edge
        // and the padding columns are taken into account.
        polyMatrix.setPolyToPoly(paintMap, 0, srcPoly, 0, 4);

        chunkDrawer = new PaintChunkDrawer();
        chunkDrawer.setupForGl();
        resultRect = new GlRect(false);
        cacheShape =  new GlShape(true);
        // The GL objects above exist only from this point on.
        isAvailable = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Painting changes trigger renders only while the view is attached to a window.
        painting.addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        painting.removeCallback(this);
    }

    @Override
    @MainThread
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        // Touches outside edit mode are ignored entirely.
        if (!settings.isInEditMode()) {
            return;
        }
        // We can only handle one pointer ... sorry ;-)
        if (event.getPointerCount() == 1) {
            // A checkpoint begins a new stroke. A chunk is started only when the memory check
            // passes; otherwise the event and the rest of its chain are dropped.
            if (event.isCheckpoint()) {
                if (updateTransformation()) {
                    ignoreEvents = false;
                    painting.startPaintChunk(settings.getBrush());
                    isValidEventChain = true;
                } else {
                    if (!ignoreEvents) {
                        Toast.makeText(getContext(), R.string.imgly_brush_buffer_overflow_warning, Toast.LENGTH_SHORT).show();
                        ignoreEvents = true;
                    }
                    return;
                }
            }
            if (!ignoreEvents && isValidEventChain) {
                // The position is written into the reused touchPoint array and then mapped into
                // coordinates relative to the image rect.
                float[] vector = event.getPosition(0, touchPoint);
                vector = touchContext.mapToRelativePos(vector);
                painting.addPoint(vector);
                // On ACTION_UP the chunk is finalized, and paintingChunkFinished runs only if
                // finalizing succeeded. The chain then closes, so further events are ignored until
                // the next checkpoint.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (painting.finalizePaintChunk()) {
                        paintingChunkFinished();
                    }
                    isValidEventChain = false;
                }
                render();
            }
        }

    }

    @WorkerThread
    private void updateVisibleScissor() {
        // The temporary rect comes from a pool and must be recycled after use.
        MultiRect tmpRect = MultiRect.obtain();
        visibleScissor.set(
                showState.getVisibleImageRegion(transformationGlSafe, tmpRect),
                stage.width(), stage.height());
        tmpRect.recycle();
    }


    @AnyThread
    private boolean updateTransformation() {
        // This returns whether free memory exceeds a stage-sized RGBA buffer times four. For
        // example, a 1000x800 stage needs 1000*800*4*4 = 12,800,000 bytes.
        long maxMem = MemoryUtility.getMaxFreeMemory();
        int resSize = stage.width() * stage.height()
                * 4     // pixel size RGBA
                * 4;

        return maxMem > resSize;
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        // showState supplies the visible image region that updateVisibleScissor uses.
        showState = stateHandler.getStateModel(EditorShowState.class);
    }

    @WorkerThread
    @Override
    public void renderResultSlice(Canvas canvas, Rect tileRect, Rect transformationArea, Transformation transformation) {
        // The whole painting is drawn under the given transformation, relative to tileRect. save
        // and restore leave the caller's canvas matrix unchanged.
        canvas.save();
        canvas.concat(transformation);
        PaintingDrawer drawer = new PaintingDrawer(painting, new RelativeContext(tileRect));
        drawer.draw(canvas, false);
        canvas.restore();
    }

    @MainThread
    @Override
    public void setImageRect(@NonNull Rect transformation) {
        // The touch and draw contexts are built separately but from the same rect.
        touchContext = new RelativeContext(transformation);
        drawContext = new RelativeContext(transformation);
        imageRect.set(transformation);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances of exactly this class compare as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    @Override
    public Rect getResultRect(Rect crop, float scale) {
        // The crop is returned unchanged and scale is not used.
        return crop;

    }

    @Override
    public boolean needFullImageRegion() {
        return true;
    }


    //region Paint Callback
    @Override
    public void paintingHasChanged(@NonNull Painting changeReport) {
        render();
    }

    public void paintingChunkFinished() {
        Trace.out("GlDraw", "create");
        render();
    }

    @Override
    public void paintingChunkCreate(@NonNull Painting painting, PaintChunk paintChunk) {
        Trace.out("GlDraw", "create");

        render();
    }

    @Override
    public void paintingChunkDestroy(@NonNull Painting painting, PaintChunk paintChunk) {
        Trace.out("GlDraw", "destory");
        // The merged result may contain the removed chunk, so it has to be rebuilt.
        needsRebuild = true;

        render();
    }

    @Override
    public void paintingChunkListChanged(@NonNull Painting painting) {
        Painting.PaintingChunkList chunks = painting.getPaintChunks();
        chunks.lock();
        int size = chunks.size();
        chunks.unlock();
        // If the list no longer reaches past chunkIndex, merged chunks were removed. For example,
        // with chunkIndex 5 and size 4, a rebuild is needed.
        if (size <= chunkIndex) {
            needsRebuild = true;
        }
        render();
    }

    //endregion

    @Override
    protected void onDrawLayer(GlTexture parent) {
        cacheScissor.enable();
        PaintChunk lastDrawnChunk = null;
        boolean renderAgain = false;

        Painting.PaintingChunkList chunks = painting.getPaintChunks();
        // The lock is held for the entire pass, until it is released near the end.
        chunks.lock();

        // The rebuild clears resultTexture and walks back from the newest chunk looking for a
        // cached bitmap. When one is found it is drawn, and work resumes at the following chunk.
        // For example, with 6 chunks and a cache only for index 3, the walk goes 5, 4, 3, draws
        // that cache and continues at 4. Index 0 is never checked, and an empty list gives -1,
        // which is then clamped to 0.
        if(needsRebuild) {
            drawProgress = 0;
            resultTexture.startRecord(true);
            chunkIndex = Math.min(chunkIndex, chunks.size() - 1);
            while (chunkIndex > 0) {
                Bitmap cacheBitmap = BrushHistoryCache.getCache(chunks.get(chunkIndex));
                if(cacheBitmap != null) {
                    cacheShape.enable(drawProgram);
                    cacheTexture.setBitmap(cacheBitmap);
                    drawProgram.setUniformImage(cacheTexture);
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    cacheShape.disable();
                    chunkIndex++;
                    break;
                } else {
                    chunkIndex--;
                }
            }
            chunkIndex = chunkIndex < 0 ? 0 : chunkIndex;
            needsRebuild = false;
            resultTexture.stopRecord();
        }

        drawBudget[0] = 5000;
        while (chunkIndex < chunks.size()) {
            // chunkTexture is cleared only when a chunk starts fresh. Otherwise the partly drawn
            // chunk is kept and extended.
            chunkTexture.startRecord(drawProgress == 0);
            PaintChunk paintChunk = chunks.get(chunkIndex);
            chunkDrawer.setChunk(paintChunk, drawContext);
            drawProgress = chunkDrawer.drawGl(polyMatrix, drawProgress, drawBudget);
            // The loop stops when the budget runs out or the last chunk is reached. chunkIndex is
            // not advanced, so the same chunk continues on the next pass, and the last chunk stays
            // in chunkTexture instead of being merged.
            if(drawBudget[0] < 0 || chunkIndex >= chunks.size() - 1) {
                renderAgain = drawBudget[0] < 0;
                drawnPixelCount += 5000 - drawBudget[0];
                chunkTexture.stopRecord();
                break;
            } else {
                drawProgress = 0;
                chunkIndex++;
                if (chunkIndex >= lastChunkIndex) {
                    lastDrawnChunk = paintChunk;
                }
                drawnPixelCount += 5000 - drawBudget[0];
            }
            chunkTexture.stopRecord();

            // The finished chunk is merged on top of resultTexture without clearing it.
            resultTexture.startRecord(false);
            cacheShape.enable(chunkDrawer.getChunkDrawGlProgram(chunkTexture));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            cacheShape.disable();
            resultTexture.stopRecord();
        }
        // If fewer than 5000 budget units were drawn since the last save, no snapshot is taken.
        if(drawnPixelCount < 5000) {
            lastDrawnChunk = null;
        }

        // recycle safe
        MultiRect tmpRect = MultiRect.obtain(imageRect.getLeft(), imageRect.getBottom(),
                imageRect.getRight() + alignPadding, imageRect.getTop());
        // The right edge is widened by alignPadding so the padded texture maps onto the screen
        // without stretching.
        resultRect.setShape(tmpRect, transformationGlSafe, stage.width(), stage.height());
        tmpRect.recycle();

        updateVisibleScissor();
        visibleScissor.enable();
        resultRect.enable(drawProgram);
        drawProgram.setUniformImage(resultTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        resultRect.disable();
        // A partly drawn chunk is overlaid from chunkTexture on top of the merged result.
        if(drawProgress != 0) {
            resultRect.enable(chunkDrawer.getChunkDrawGlProgram(chunkTexture));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            resultRect.disable();
        }
        visibleScissor.disable();
        // A snapshot of resultTexture is stored for the candidate chunk only if memory allows, and
        // the pixel counter restarts.
        if (lastDrawnChunk != null && updateTransformation()) {
            Trace.out("glDraw", "Save history");
            if(!BrushHistoryCache.hasCache(lastDrawnChunk)) {
                BrushHistoryCache.saveCacheAsync(lastDrawnChunk, resultTexture.copyToRaw(null));
            }
            drawnPixelCount = 0;
        }

        chunks.unlock();

        // When the budget was used up, another pass is requested to continue drawing.
        if(renderAgain) {
            render();
        }
    }
}
