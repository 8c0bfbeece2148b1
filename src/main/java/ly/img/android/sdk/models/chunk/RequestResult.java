/*
 * Holds a single Bitmap result for a request and acts as its own source answer, so
 * getRequestAnswer hands back the same object. setResult stores the bitmap and clears the dirty
 * flag, while markInvalid sets a separate flag that isOnlyMemoryHolder reports. Equality and
 * hashing look only at the bitmap and the dirty flag, not at the invalid flag.
 */
package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;
import android.support.v8.renderscript.RenderScript;

import ly.img.android.PESDK;

/**
 * This class wraps the response of a data source into a class it think is convenient
 */
public class RequestResult implements RequestResultI, SourceRequestAnswerI {
    @SuppressWarnings("FieldCanBeLocal")
    private final RenderScript renderScript = PESDK.getAppRsContext();
    private Bitmap bitmap = null;
    private boolean dirty = false;
    private boolean invalid = false;

    public RequestResult() {
    }

    @Override
    public void setResult(Bitmap bitmap) {
        dirty = false;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getAsBitmap() {
        return bitmap;
    }

    /**
     * Recycles the held bitmap but keeps the reference, so getAsBitmap still returns the recycled
     * object afterwards.
     */
    @Override
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestResult that = (RequestResult) o;

        if (dirty != that.dirty) return false;
        return bitmap != null ? bitmap.equals(that.bitmap) : that.bitmap == null;

    }

    @Override
    public int hashCode() {
        int result = bitmap != null ? bitmap.hashCode() : 0;
        result = 31 * result + (dirty ? 1 : 0);
        return result;
    }

    @Override
    public int getByteSize() {
        // Reports zero while no bitmap has been set.
        return bitmap != null ? bitmap.getByteCount() : 0;
    }

    @Override
    public void markInvalid() {
        invalid = true;
    }

    @Override
    public boolean isOnlyMemoryHolder() {
        return invalid;
    }

    @Override
    public SourceRequestAnswerI getRequestAnswer() {
        return this;
    }
}
