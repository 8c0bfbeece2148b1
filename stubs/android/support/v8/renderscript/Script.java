// Stand-in for android.support.v8.renderscript.Script (support RenderScript, renderscript-v8 from
// the build tools, not served by any registry): hands on to android.renderscript.Script and its
// LaunchOptions.
package android.support.v8.renderscript;

public class Script {
    /** The platform script, or null for a stand-in script without compiled kernels. */
    android.renderscript.Script script;

    Script() {
    }

    public void destroy() {
        if (script != null) {
            script.destroy();
        }
    }

    public static final class LaunchOptions {
        final android.renderscript.Script.LaunchOptions options = new android.renderscript.Script.LaunchOptions();

        public LaunchOptions setX(int xstart, int xend) {
            options.setX(xstart, xend);
            return this;
        }

        public LaunchOptions setY(int ystart, int yend) {
            options.setY(ystart, yend);
            return this;
        }
    }
}
