// Stand-in for the photo editor SDK class GlObject (renderer: OpenGL calls are left out).
package ly.img.android.opengl.canvas;

public abstract class GlObject {
    public void release() {
        onRelease();
    }

    public void onRelease() {
    }

    public static void setDisplayViewPort(int x, int y, int width, int height) {
    }
}
