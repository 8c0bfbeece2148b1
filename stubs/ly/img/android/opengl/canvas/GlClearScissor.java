// Stand-in for the photo editor SDK class GlClearScissor (renderer: OpenGL calls are left out).
package ly.img.android.opengl.canvas;

import ly.img.android.sdk.models.chunk.MultiRect;

public class GlClearScissor {
    public void set(MultiRect rect, int stageWidth, int stageHeight) {
    }

    public void enable() {
    }

    public void disable() {
    }
}
