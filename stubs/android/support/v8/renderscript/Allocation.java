// Stand-in for android.support.v8.renderscript.Allocation (support RenderScript, renderscript-v8
// from the build tools, not served by any registry): hands on to android.renderscript.Allocation.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    public static final int USAGE_SCRIPT = android.renderscript.Allocation.USAGE_SCRIPT;

    final android.renderscript.Allocation allocation;

    private Allocation(android.renderscript.Allocation allocation) {
        this.allocation = allocation;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        return new Allocation(android.renderscript.Allocation.createFromBitmap(rs.rs, b));
    }

    public void syncAll(int srcLocation) {
        allocation.syncAll(srcLocation);
    }

    public void copyFrom(Bitmap b) {
        allocation.copyFrom(b);
    }

    public void copyTo(Bitmap b) {
        allocation.copyTo(b);
    }

    public void destroy() {
        allocation.destroy();
    }
}
