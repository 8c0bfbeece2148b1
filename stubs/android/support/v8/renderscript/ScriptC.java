// Stand-in for android.support.v8.renderscript.ScriptC (support RenderScript, renderscript-v8 from
// the build tools, not served by any registry): the base of the generated ScriptC_* classes. The
// resource constructor hands on to android.renderscript.ScriptC; the (id, rs) constructor makes a
// script with no platform script behind it, for stand-ins that have no compiled kernels.
package android.support.v8.renderscript;

import android.content.res.Resources;

public class ScriptC extends Script {
    /**
     * Ignores both arguments; the library wraps the given script.
     */
    protected ScriptC(long id, RenderScript rs) {
    }

    protected ScriptC(RenderScript rs, Resources resources, int resourceID) {
        script = new Platform(rs.rs, resources, resourceID);
    }

    private static final class Platform extends android.renderscript.ScriptC {
        Platform(android.renderscript.RenderScript rs, Resources resources, int resourceID) {
            super(rs, resources, resourceID);
        }
    }
}
