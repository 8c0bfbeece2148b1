// Stand-in for the RenderScript class the build generates from the photo editor SDK's
// render_3d_lut.rs (no script runs; the setters and kernels do nothing).
package ly.img.android;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public class ScriptC_render_3d_lut extends ScriptC {
    public ScriptC_render_3d_lut(RenderScript rs) {
        super(0, rs);
    }

    public void set_rsAllocationIn(Allocation allocation) {
    }

    public void set_rsAllocationLut(Allocation allocation) {
    }

    public void set_hTiles(int tiles) {
    }

    public void set_vTiles(int tiles) {
    }

    public void set_texSize(int size) {
    }

    public void set_intensity(float intensity) {
    }

    public void forEach_root(Allocation out) {
    }
}
