// Stand-in for the photo editor SDK class PaintChunk: one brush stroke, points relative to the
// image as x,y pairs.
package ly.img.android.sdk.brush.models;

import ly.img.android.sdk.utils.FloatPointList;

public class PaintChunk {
    public final Brush brush;
    public final FloatPointList points;

    public PaintChunk(Brush brush) {
        this(brush, new float[0]);
    }

    public PaintChunk(Brush brush, float[] points) {
        this.brush = brush;
        this.points = new FloatPointList(points);
    }
}
