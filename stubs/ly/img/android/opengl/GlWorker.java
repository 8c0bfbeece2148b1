// Stand-in for the photo editor SDK class GlWorker (renderer: OpenGL calls are left out).
package ly.img.android.opengl;

public class GlWorker {
    public static boolean needGlWorkerInit = true;
}
