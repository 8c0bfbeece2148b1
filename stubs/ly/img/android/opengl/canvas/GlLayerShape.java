// Stand-in for the photo editor SDK class GlLayerShape (renderer: OpenGL calls are left out).
package ly.img.android.opengl.canvas;

public class GlLayerShape extends GlShape {
    public GlLayerShape(float[] vertices, boolean isStatic) {
        super(vertices, isStatic);
    }

    public void updateVerticesData(float[] vertices, float[] textureCoords, float[] backgroundCoords) {
    }
}
