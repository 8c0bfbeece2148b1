// Stand-in for the photo editor SDK class ConfigChooser (renderer: OpenGL calls are left out): takes the first offered EGL config.
package ly.img.android.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public ConfigChooser(boolean withDepth, int glVersion) {
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig[] configs = new EGLConfig[1];
        egl.eglChooseConfig(display, new int[]{EGL10.EGL_NONE}, configs, 1, new int[1]);
        return configs[0];
    }
}
