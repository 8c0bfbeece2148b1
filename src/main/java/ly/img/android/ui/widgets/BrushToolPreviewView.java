/*
 * Draws a sample brush stroke that previews the current brush size, hardness and color. The
 * setters only store values: update() rebuilds the stroke and asks for a redraw, and onSizeChanged
 * rebuilds it for the new bounds, so a setter call shows nothing until one of those runs. The
 * stroke is one paint chunk of four points in relative coordinates. A RelativeContext maps those
 * points into the inset view area, and onDraw paints the chunk through a PaintChunkDrawer.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.FloatRange;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import ly.img.android.sdk.brush.drawer.PaintChunkDrawer;
import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.utils.RelativeContext;

public class BrushToolPreviewView extends RecyclerView {
    @FloatRange(from = 0.000001, to = 1.0)
    private double brushSize = 0.05f;
    private int brushColor = 0;
    private float brushHardness = 1f;
    private Painting painting = new Painting();
    private RelativeContext relativeContext;
    private PaintChunkDrawer paintChunkDrawer;

    public BrushToolPreviewView(Context context) {
        this(context, null);
    }

    public BrushToolPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushToolPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default, and the stroke is painted there.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Inset on every side is brushSize plus ten density-scaled pixels, rounded up; e.g.
        // density 2 and brushSize 0.05 give ceil(20.05) = 21 px.
        double margin = Math.ceil(brushSize + getResources().getDisplayMetrics().density * 10);
        int marginInt = (int) margin;
        // The drawer is built from this context, so it must exist before updateBrushPreview runs.
        relativeContext = new RelativeContext(RectRecycler.obtain(marginInt, marginInt, w - marginInt, h - marginInt));
        updateBrushPreview();
    }

    public void setColor(int color) {
        this.brushColor = color;
    }

    public void setSize(double radius) {
        this.brushSize = radius;
    }

    public void setHardness(float hardness) {
        this.brushHardness = hardness;
    }

    public void update() {
        updateBrushPreview();
        postInvalidate();
    }

    private void updateBrushPreview() {
        Brush brush = new Brush(brushSize, brushHardness, brushColor);
        // Clearing first keeps exactly one chunk in the painting on each rebuild.
        painting.getPaintChunks().clear();

        PaintChunk chunk = painting.startPaintChunk(brush);
        // Zigzag across the relative area from (0,0) through (0.25,1) and (0.5,0) to (1,1).
        painting.addPoint(0, 0);
        painting.addPoint(0.25f, 1);
        painting.addPoint(0.5f, 0);
        painting.addPoint(1, 1);
        painting.finalizePaintChunk();
        paintChunkDrawer = new PaintChunkDrawer(chunk, relativeContext);
        // The software layer uses the drawer's layer paint for compositing the stroke.
        setLayerType(LAYER_TYPE_SOFTWARE, paintChunkDrawer.getLayerPaint());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paintChunkDrawer != null) {
            paintChunkDrawer.drawPath(canvas, 0);
        }
    }
}
