// Stand-in for the photo editor SDK debug class Trace (no output).
package ly.img.android.sdk.utils;

public class Trace {
    public static void out(Object... values) {
    }
}
