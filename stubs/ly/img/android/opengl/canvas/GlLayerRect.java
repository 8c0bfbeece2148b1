// Stand-in for the photo editor SDK class GlLayerRect (renderer: OpenGL calls are left out).
package ly.img.android.opengl.canvas;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

public class GlLayerRect extends GlRect {
    public void setBackgroundTexture(MultiRect rect, Transformation transformation, MultiRect frame) {
    }
}
