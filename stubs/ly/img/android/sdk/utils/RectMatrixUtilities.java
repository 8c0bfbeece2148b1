// Stand-in for the photo editor SDK class RectMatrixUtilities: where the line through
// (points[0], points[1]) and (points[2], points[3]) crosses a horizontal or vertical line.
package ly.img.android.sdk.utils;

public class RectMatrixUtilities {
    public static float calculateLineIntersectionX(float[] points, float y) {
        return points[0] + (y - points[1]) * (points[2] - points[0]) / (points[3] - points[1]);
    }

    public static float calculateLineIntersectionY(float[] points, float x) {
        return points[1] + (x - points[0]) * (points[3] - points[1]) / (points[2] - points[0]);
    }
}
