// Stand-in for the photo editor SDK class ContextFactory (renderer: OpenGL calls are left out): plain EGL contexts.
package ly.img.android.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates each EGL context with glVersion in its attribute list and no shared context, and keeps
 * its egl, display, config and version as lastContext for getLastContext.
 */
public class ContextFactory implements GLSurfaceView.EGLContextFactory {
    public static class GlContext {
        public EGL10 egl;
        public EGLContext textureContext;
        public EGLDisplay display;
        public EGLConfig eglConfig;
        public int eglVersion;
    }

    private final int glVersion;
    private GlContext lastContext;

    public ContextFactory(int glVersion) {
        this.glVersion = glVersion;
    }

    public GlContext getLastContext() {
        return lastContext;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, new int[]{0x3098, glVersion, EGL10.EGL_NONE});
        GlContext glContext = new GlContext();
        glContext.egl = egl;
        glContext.textureContext = context;
        glContext.display = display;
        glContext.eglConfig = eglConfig;
        glContext.eglVersion = glVersion;
        lastContext = glContext;
        return context;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
