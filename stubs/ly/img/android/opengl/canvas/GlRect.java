// Stand-in for the photo editor SDK class GlRect (renderer: OpenGL calls are left out).
package ly.img.android.opengl.canvas;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

public class GlRect extends GlShape {
    public GlRect() {
        this(true);
    }

    public GlRect(boolean isStatic) {
        super(isStatic);
    }

    public void setShape(MultiRect rect, Transformation transformation, int stageWidth, int stageHeight) {
    }

    public void draw() {
    }
}
