// Stand-in for the photo editor SDK class MemoryUtility.
package ly.img.android.ui.utilities;

public class MemoryUtility {
    public static long getMaxFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
