// Stand-in for the photo editor SDK class ThreadUtils: main-thread posting and one background
// worker thread.
package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ThreadUtils {
    private static final Worker WORKER = new Worker();
    private static Handler mainHandler;

    public abstract static class MainThreadRunnable implements Runnable {
    }

    public abstract static class SequencedThreadRunnable implements Runnable {
        public SequencedThreadRunnable(String id) {
        }

        public void onTaskRejected() {
        }
    }

    public abstract static class ReplaceThreadRunnable extends SequencedThreadRunnable {
        public ReplaceThreadRunnable(String id) {
            super(id);
        }
    }

    public abstract static class ReplaceGlThreadRunnable extends ReplaceThreadRunnable {
        public ReplaceGlThreadRunnable(String id) {
            super(id);
        }
    }

    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void addTask(Runnable task) {
            executor.execute(task);
        }

        public void initGlWorker(EGL10 egl, EGLContext context, EGLDisplay display, EGLConfig config, int glVersion) {
        }
    }

    public static Worker getWorker() {
        return WORKER;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler().post(runnable);
    }
}
