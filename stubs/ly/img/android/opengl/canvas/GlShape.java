// Stand-in for the photo editor SDK class GlShape (renderer: OpenGL calls are left out).
package ly.img.android.opengl.canvas;

public class GlShape {
    public static final float[] FILL_VIEWPORT_VERTICES_DATA = {-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f};
    public static final float[] FILL_VIEWPORT_VERTICES_DATA_90_DEG_CORRECTION = {1f, -1f, -1f, -1f, 1f, 1f, -1f, 1f};
    public static final float[] FILL_VIEWPORT_VERTICES_DATA_180_DEG_CORRECTION = {1f, 1f, 1f, -1f, -1f, 1f, -1f, -1f};
    public static final float[] FILL_VIEWPORT_VERTICES_DATA_270_DEG_CORRECTION = {-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f};

    public GlShape(boolean isStatic) {
    }

    public GlShape(float[] vertices, boolean isStatic) {
    }

    public GlShape(float[] vertices, float[] textureCoords, boolean isStatic) {
    }

    /** Maps pixel x,y pairs of a stage to GL clip space, -1..1. */
    public static void normalizeToVertexCords(float[] points, int width, int height) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = points[i] / width * 2f - 1f;
            points[i + 1] = 1f - points[i + 1] / height * 2f;
        }
    }

    /** Maps pixel x,y pairs of a stage to texture space, 0..1. */
    public static void normalizeToTextureCords(float[] points, int width, int height) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = points[i] / width;
            points[i + 1] = points[i + 1] / height;
        }
    }

    public void updateVerticesData(float[] vertices) {
    }

    public void updateVerticesData(float[] vertices, float[] textureCoords) {
    }

    public void enable(GlProgram program) {
    }

    public void disable() {
    }
}
