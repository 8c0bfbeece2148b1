// Stand-in for the photo editor SDK class RelativeRectFast: a rect relative to an image (0..1 on
// each axis), with the image aspect it was made for.
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class RelativeRectFast implements Parcelable, Cloneable {
    private double left, top, right, bottom;
    private double sourceAspect;

    public RelativeRectFast(double left, double top, double right, double bottom, double sourceAspect) {
        set(left, top, right, bottom);
        this.sourceAspect = sourceAspect;
    }

    protected RelativeRectFast(Parcel in) {
        this(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
    }

    /** The rect of the given size centred inside the given bounds, relative to the bounds. */
    public static RelativeRectFast getRelativeRectCenterInside(float width, float height, float boundsWidth, float boundsHeight) {
        double scale = Math.min(boundsWidth / width, boundsHeight / height);
        double relativeWidth = width * scale / boundsWidth, relativeHeight = height * scale / boundsHeight;
        return new RelativeRectFast((1 - relativeWidth) / 2, (1 - relativeHeight) / 2,
                (1 + relativeWidth) / 2, (1 + relativeHeight) / 2, boundsWidth / (double) boundsHeight);
    }

    public void set(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Makes this the given rect relative to the limits. */
    public void set(Rect limits, RectF rect) {
        double width = limits.width(), height = limits.height();
        set((rect.left - limits.left) / width, (rect.top - limits.top) / height,
                (rect.right - limits.left) / width, (rect.bottom - limits.top) / height);
        sourceAspect = width / height;
    }

    public double left() {
        return left;
    }

    public double top() {
        return top;
    }

    public double right() {
        return right;
    }

    public double bottom() {
        return bottom;
    }

    public double width() {
        return right - left;
    }

    public double height() {
        return bottom - top;
    }

    public double centerX() {
        return (left + right) / 2;
    }

    public double centerY() {
        return (top + bottom) / 2;
    }

    public boolean similarValues(double left, double top, double right, double bottom) {
        return Math.abs(this.left - left) < 1e-4 && Math.abs(this.top - top) < 1e-4
                && Math.abs(this.right - right) < 1e-4 && Math.abs(this.bottom - bottom) < 1e-4;
    }

    /** The absolute rect inside the given image rect. */
    public MultiRect getMultiRect(MultiRect out, Rect imageRect) {
        out.set((float) (imageRect.left + left * imageRect.width()), (float) (imageRect.top + top * imageRect.height()),
                (float) (imageRect.left + right * imageRect.width()), (float) (imageRect.top + bottom * imageRect.height()));
        return out;
    }

    public MultiRect getMultiRect(Rect imageRect) {
        return getMultiRect(MultiRect.obtain(), imageRect);
    }

    @Override
    public RelativeRectFast clone() {
        return new RelativeRectFast(left, top, right, bottom, sourceAspect);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(left);
        dest.writeDouble(top);
        dest.writeDouble(right);
        dest.writeDouble(bottom);
        dest.writeDouble(sourceAspect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelativeRectFast> CREATOR = new Creator<RelativeRectFast>() {
        @Override
        public RelativeRectFast createFromParcel(Parcel in) {
            return new RelativeRectFast(in);
        }

        @Override
        public RelativeRectFast[] newArray(int size) {
            return new RelativeRectFast[size];
        }
    };
}
