// Stand-in for the photo editor SDK class FloatPointList: x,y pairs in one float array.
package ly.img.android.sdk.utils;

import android.graphics.Matrix;

import java.util.Arrays;

public class FloatPointList {
    private float[] points;
    private int size;

    public FloatPointList() {
        this(new float[0]);
    }

    public FloatPointList(float[] points) {
        this.points = points.clone();
        this.size = points.length;
    }

    public void add(float x, float y) {
        if (size + 2 > points.length) {
            points = Arrays.copyOf(points, Math.max(16, points.length * 2));
        }
        points[size++] = x;
        points[size++] = y;
    }

    public FloatPointList mapPoints(Matrix matrix) {
        matrix.mapPoints(points, 0, points, 0, size / 2);
        return this;
    }

    public float[] createArray() {
        return Arrays.copyOf(points, size);
    }
}
