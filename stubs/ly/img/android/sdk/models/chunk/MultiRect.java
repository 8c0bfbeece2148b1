// Stand-in for the photo editor SDK class MultiRect: a RectF with crop helpers (no pooling; obtain
// makes a new rect and recycle does nothing).
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.sdk.models.constant.RectEdge;

public class MultiRect extends RectF {
    public static MultiRect obtain() {
        return new MultiRect();
    }

    public static MultiRect permanent() {
        return new MultiRect();
    }

    public static MultiRect obtain(RectF rect) {
        MultiRect result = new MultiRect();
        result.set(rect);
        return result;
    }

    public static MultiRect obtain(Rect rect) {
        MultiRect result = new MultiRect();
        result.set(rect);
        return result;
    }

    public static MultiRect obtain(float left, float top, float right, float bottom) {
        MultiRect result = new MultiRect();
        result.set(left, top, right, bottom);
        return result;
    }

    /** A rect of the aspect width:height, fitted centred into a box of the given size at 0,0. */
    public static MultiRect generateCenteredRect(float width, float height, float boxWidth, float boxHeight) {
        return generateCenteredRect(obtain(), width, height, boxWidth, boxHeight);
    }

    public static MultiRect generateCenteredRect(MultiRect out, float width, float height, float boxWidth, float boxHeight) {
        float scale = Math.min(boxWidth / width, boxHeight / height);
        float halfWidth = width * scale / 2f, halfHeight = height * scale / 2f;
        out.set(boxWidth / 2f - halfWidth, boxHeight / 2f - halfHeight, boxWidth / 2f + halfWidth, boxHeight / 2f + halfHeight);
        return out;
    }

    public void recycle() {
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    /** Width divided by height. */
    public double calculateAspect() {
        return width() / (double) height();
    }

    public Rect getRounded() {
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }

    public Rect getRoundOut() {
        Rect rect = new Rect();
        roundOut(rect);
        return rect;
    }

    /** Scales the rect about 0,0 so that it gets the given width. */
    public void scaleWidth(float width) {
        scaleSize(width / width());
    }

    /** Divides all sides by the sampling factor. */
    public void sampleSize(float sampling) {
        scaleSize(1f / sampling);
    }

    public void setCenter(float centerX, float centerY) {
        offset(centerX - centerX(), centerY - centerY());
    }

    /** Moves the rect inside the limits; on an axis where it is larger, it is centred instead. */
    public void setLimits(Rect limits) {
        float dx = width() > limits.width() ? limits.exactCenterX() - centerX()
                : left < limits.left ? limits.left - left : right > limits.right ? limits.right - right : 0;
        float dy = height() > limits.height() ? limits.exactCenterY() - centerY()
                : top < limits.top ? limits.top - top : bottom > limits.bottom ? limits.bottom - bottom : 0;
        offset(dx, dy);
    }

    public void setMinSize(float minSize) {
        if (width() < minSize || height() < minSize) {
            float halfWidth = Math.max(width(), minSize) / 2f, halfHeight = Math.max(height(), minSize) / 2f;
            float cx = centerX(), cy = centerY();
            set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        }
    }

    /** Sets the aspect by changing the height around the centre. */
    public void setAspect(double aspect) {
        float halfHeight = (float) (width() / aspect / 2d), cy = centerY();
        top = cy - halfHeight;
        bottom = cy + halfHeight;
    }

    public void setFixedAspectRation(double aspect) {
        if (aspect > 0) {
            setAspect(aspect);
        }
    }

    public void scaleSize(float scale) {
        left *= scale;
        top *= scale;
        right *= scale;
        bottom *= scale;
    }

    public void scaleCentered(float scale) {
        float halfWidth = width() * scale / 2f, halfHeight = height() * scale / 2f, cx = centerX(), cy = centerY();
        set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }

    public void addMargin(float margin) {
        inset(-margin, -margin);
    }

    /** Writes the corners as x,y pairs: top-left, top-right, bottom-right, bottom-left. */
    public float[] getEdges(float[] out) {
        out[0] = left;
        out[1] = top;
        out[2] = right;
        out[3] = top;
        out[4] = right;
        out[5] = bottom;
        out[6] = left;
        out[7] = bottom;
        return out;
    }

    /** Moves the sides that meet at the edge to the given point. */
    public void setEdgePos(RectEdge edge, float x, float y) {
        switch (edge) {
            case TOP_LEFT: left = x; top = y; break;
            case TOP_RIGHT: right = x; top = y; break;
            case BOTTOM_RIGHT: right = x; bottom = y; break;
            case BOTTOM_LEFT: left = x; bottom = y; break;
            case LEFT: left = x; break;
            default: right = x; break;
        }
    }

    public void setEdgePos(RectEdge edge, float[] pos) {
        setEdgePos(edge, pos[0], pos[1]);
    }

    public float[] getEdgePos(RectEdge edge) {
        switch (edge) {
            case TOP_LEFT: return new float[]{left, top};
            case TOP_RIGHT: return new float[]{right, top};
            case BOTTOM_RIGHT: return new float[]{right, bottom};
            case BOTTOM_LEFT: return new float[]{left, bottom};
            case LEFT: return new float[]{left, centerY()};
            default: return new float[]{right, centerY()};
        }
    }
}
