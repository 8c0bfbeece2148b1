// Stand-in for the photo editor SDK class GlCameraTexture (renderer: OpenGL calls are left out).
package ly.img.android.opengl.textures;

import ly.img.android.acs.Camera;

public class GlCameraTexture extends GlTexture {
    public interface OnFrameAvailableListener {
        void onFrameAvailable(GlCameraTexture texture);
    }

    public void bindCamera(Camera camera, OnFrameAvailableListener listener) {
    }

    public void getTransformMatrix(float[] matrix) {
    }

    public void updateTexture() {
    }

    @Override
    public boolean isExternalTexture() {
        return true;
    }
}
