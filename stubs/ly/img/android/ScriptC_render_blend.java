// Stand-in for the RenderScript class the build generates from the photo editor SDK's
// render_blend.rs (no script runs; the setters and kernels do nothing).
package ly.img.android;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class ScriptC_render_blend extends ScriptC {
    public ScriptC_render_blend(RenderScript rs) {
        super(0, rs);
    }

    public void set_rsAllocationOverlay(Allocation allocation) {
    }

    public void set_rsAllocationBackground(Allocation allocation) {
    }

    public void set_intensity(float intensity) {
    }

    /**
     * These kernels leave out as it was, whereas generated RenderScript kernels write their result
     * into out.
     */
    public void forEach_normal(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_darken(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_colorBurn(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_hardLight(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_lighten(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_multiply(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_overlay(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_screen(Allocation out, Script.LaunchOptions options) {
    }

    public void forEach_softLight(Allocation out, Script.LaunchOptions options) {
    }
}
