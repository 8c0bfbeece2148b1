package ly.img.android.sdk.models.chunk;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Size;

import java.math.BigDecimal;

/**
 * This class is a helper class to all things one want to do with transformations in pesdk.
 */
public class Transformation extends Matrix {

    /**
     * Constant matrix points by index: the origin and the end of an x and a y axis vector.
     */
    private static final float[] unitPoints = new float[]{
            0, 0,
            1000, 0,
            0, 0,
            0, 1000
    };

    public static final Evaluator EVALUATOR = new Evaluator();

    /**
     * Reusable variables
     */
    private Matrix tempMatrix = null;
    /**
     * Cache of invert values of all transformations.
     */
    private Transformation invertedCache = null;
    /**
     * Reusable variable
     */
    private float values[] = new float[9];

    /**
     * One point collection for map points.
     */
    private final float mappedPoints[] = new float[8];

    /**
     * Element to use Transformation Matrix
     */
    @SuppressWarnings("WeakerAccess")
    public Transformation() {
    }

    /**
     * @param src The matrix to copy from when initializing the new matrix.
     */
    public Transformation(Matrix src) {
        super(src);
    }

    /**
     * Reusable point to map the center of the needed rect.
     */
    private float centerPoint[] = new float[]{0, 0};

    /**
     * Create a new transformation matrix by a Matrix values ARRAY
     *
     * @param values
     *         in the order
     *         scale x |  skew y  | translation x |
     *         skew x  | scale y  | translation y |
     *         pers. 0 | pers. 1  |       1       |
     */
    @SuppressWarnings("WeakerAccess")
    public Transformation(@Size(9) float[] values) {
        setValues(values);
    }

    /**
     * Returns the rotation in this matrix.
     *
     * @param postFlip
     *         Counting a flip to the rotation
     * @return Rotation in degree
     */
    private synchronized float computeRotation(boolean postFlip) {
        // The unit points are copied first because mapPoints overwrites the array in place;
        // without the copy the constants would be destroyed.
        System.arraycopy(unitPoints, 0, mappedPoints, 0, 8);
        mapPoints(mappedPoints);

        float dx = mappedPoints[2] - mappedPoints[0];
        float dy = mappedPoints[3] - mappedPoints[1];

        // Points 4..7 give the mapped y axis vector, used to tell a flip from a plain rotation.
        float dxY = mappedPoints[6] - mappedPoints[4];
        float dyY = mappedPoints[7] - mappedPoints[5];

        float rotation;
        float rotationY;
        boolean stretched;

        rotation = (float) Math.toDegrees(Math.atan2(dy, dx));
        // The y axis normally sits 90 degrees past the x axis, so 90 is subtracted to compare both
        // angles on the same scale.
        rotationY = (float) Math.toDegrees(Math.atan2(dyY, dxY)) - 90;

        if (rotation < 0) {
            rotation += 360;
        }
        if (rotationY < 0) {
            rotationY += 360;
        }

        // If the two axis angles differ by more than 45 degrees the axes no longer keep their
        // order, which means exactly one axis is mirrored.
        stretched = Math.abs(rotationY - rotation) > 45;

        if (postFlip) {
            if (stretched) {
                // Example with a flip: an x axis angle of 30 gives (540 - 30) % 360 = 150.
                rotation = (540 - rotation) % 360;
            }
        } else {
            if (stretched) {
                // Example without post flip: an x axis angle of 30 gives (360 - 30) % 360 = 330.
                rotation = (360 - rotation) % 360;
            }
        }

        return rotation;
    }

    /**
     * Rotation of the bottom side of the transformation.
     * Shows the rotation without flip, also a vertical/horizontal flip.
     *
     * @return the rotation of the bottom side of the transformation in degree
     */
    public synchronized float getRotation() {
        return computeRotation(false);
    }

    /**
     * Returns the rotation as is, this means a rotation only
     * until applying a flip to x or y axis.
     *
     * @return the rotation of this transformation in degree
     */
    public synchronized float getRotationPostFlip() {
        return computeRotation(true);
    }

    /**
     * Check if the current Transformation has a horizontal flip
     *
     * @return true if it has a horizontal flip
     */
    public boolean isHorizontalFlipped() {
        getValues(values);
        return values[MSCALE_X] < 0;
    }

    /**
     * Check if the current Transformation has a vertical flip
     *
     * @return true if it has a vertical flip
     */
    public boolean isVerticalFlipped() {
        getValues(values);
        return values[MSCALE_Y] < 0;
    }

    /**
     * Check if the current Transformation has a one flip
     *
     * @return true if it has a horizontal OR vertical flip and not both
     */
    public boolean isFlipped() {
        getValues(values);
        return
                (values[MSCALE_X] < 0 && values[MSCALE_Y] >= 0) ||
                        (values[MSCALE_X] >= 0 && values[MSCALE_Y] < 0);
    }

    /**
     * Return the translation value
     *
     * @return the translation of this transformation as x and y
     */
    public float[] getTranslation() {
        // Mapping the origin yields the translation, including any part that comes from rotation
        // about a pivot.
        float[] temp = new float[]{0, 0};
        mapPoints(temp);
        return temp;
    }

    /**
     * Return the scale value
     *
     * @return the scale of this transformation
     */
    public float getScale() {
        // mapRadius averages the scale along both axes, so unequal x and y scale give a single
        // mean value.
        return mapRadius(1);
    }


    /**
     * Creates a inverted transformation matrix to the current one.
     *
     * @return an inverted matrix to this one
     */
    public Transformation getInverted() {
        // The same inverted instance is reused on every call, so callers share it and it is
        // overwritten by the next call.
        Transformation temp = invertedCache;
        if (temp == null) {
            temp = new Transformation();
            invertedCache = temp;
        }
        // If this matrix is singular, invert leaves the cached matrix unchanged.
        invert(temp);
        return temp;
    }

    /**
     * Receive all values from this matrix in a 9 value float array
     *
     * @return a 9 value float array to this matrix
     * @see android.graphics.Matrix#getValues(float[])
     */
    public float[] getValues() {
        // The returned array is the internal buffer, overwritten by the next call on this
        // instance.
        super.getValues(values);
        return values;
    }

    /**
     * This method will set this Matrix only to a linear interpolation between the
     * input matrix.
     * input a == 0 will set this matrix to start transformation,
     * input a == 1 will set this matrix to end transformation.
     * all values between will represent the matrix transformation at that point.
     *
     * @param start
     *         start Matrix where the linear interpolation starts at a == 0
     * @param end
     *         end Matrix where the linear interpolation ends at a == 1 and starts at a == 0.
     * @param a
     *         A value from 0f to 1f
     */
    public void set(Transformation start, Transformation end, float a) {
        float startValues[] = start.getValues();
        float endValues[] = end.getValues();
        // This writes into the end matrix's internal values buffer; it works because each index is
        // read before it is written, but end's buffer holds the interpolated values afterwards.
        float interpolated[] = endValues;
        int len = endValues.length;
        for (int i = 0; i < len; i++) {
            // Example: with a = 0.25, a start value of 0 and an end value of 4 give 1.
            interpolated[i] = endValues[i] * a + startValues[i] * (1 - a);
        }
        setValues(interpolated);
    }

    /**
     * Subtract the base transformation from the other one.
     * Result = this - baseState
     *
     * @param baseState
     *         the transformation matrix what we subtract from this
     * @param a
     *         the transformation matrix who we subtract from
     * @return result transformation matrix
     */
    public static Transformation calculateDiff(Transformation baseState, Transformation a) {
        float b[] = baseState.getValues();
        // The values buffer of a is modified in place and then copied into the new matrix.
        float temp[] = a.getValues();
        // Scale and last perspective entries are divided and all others subtracted; a zero base scale yields infinity
        // or NaN.
        temp[Matrix.MSCALE_X] /= b[Matrix.MSCALE_X];
        temp[Matrix.MSKEW_Y] -= b[Matrix.MSKEW_Y];
        temp[Matrix.MTRANS_X] -= b[Matrix.MTRANS_X];
        temp[Matrix.MTRANS_Y] -= b[Matrix.MTRANS_Y];
        temp[Matrix.MSKEW_X] -= b[Matrix.MSKEW_X];
        temp[Matrix.MSCALE_Y] /= b[Matrix.MSCALE_Y];
        temp[Matrix.MPERSP_0] -= b[Matrix.MPERSP_0];
        temp[Matrix.MPERSP_1] -= b[Matrix.MPERSP_1];
        temp[Matrix.MPERSP_2] /= b[Matrix.MPERSP_2];
        return new Transformation(temp);
    }

    public void setTo(float scale, float angle, boolean flip, float[] imageToView, float viewSize[]) {
        Matrix current = tempMatrix;
        if (current == null) {
            current = new Matrix();
            tempMatrix = current;
        }
        current.reset();
        // With a point count of 1 this only translates the image point onto the view point.
        current.setPolyToPoly(imageToView, 0, viewSize, 0, 1);
        // Scale and rotation pivot on the view point; a flip mirrors only x, and its angle is
        // mirrored to 360 - angle.
        current.postScale(flip ? -scale : scale, scale, viewSize[0], viewSize[1]);
        current.postRotate(flip ? 360 - angle : angle, viewSize[0], viewSize[1]);

        set(current);
    }

    /**
     * This method mutate the given rect by scale it with this matrix,
     * ignoring all given rotations.
     *
     * @param rect
     *         to scale
     * @param rotationMatters
     *         if scale x and y should swapped by given 90 or 270 degree rotation
     */
    public void mapRectWithoutRotation(RectF rect, boolean rotationMatters) {
        float pts[] = new float[]{
                rect.centerX(), rect.centerY()
        };
        // With rotationMatters the width and height are swapped, as needed for a 90 or 270 degree
        // rotation.
        float width = mapRadius(rotationMatters ? rect.height() : rect.width()) / 2F;
        float height = mapRadius(rotationMatters ? rect.width() : rect.height()) / 2F;

        mapPoints(pts);
        rect.set(
                pts[0] - width,
                pts[1] - height,
                pts[0] + width,
                pts[1] + height
        );
    }

    /**
     * Map a rect with respect of the current rotation.
     * For a example is it hold a square box in square box. It know how large the destination must be to fit with all
     * corner in it.
     *
     * @param dst
     *         Rect to mutate
     * @param insideBox
     *         if true it fit the dst rect inside the destination rect or if not it wrap it.
     */
    public void mapRectInside(RectF dst, boolean insideBox) {
        float scale = getScale();
        float rot = getRotation();

        MultiRect rotatedRect = MultiRect.obtain(dst);
        Matrix roateMatrix = new Matrix();
        roateMatrix.setRotate(rot);
        // The rect rotated about the origin gives the bounding box the rotated content needs.
        roateMatrix.mapRect(rotatedRect);

        MultiRect tmpDst = MultiRect.obtain(dst);
        mapRect(tmpDst);

        float outerRadius;
        if (insideBox) {
            // Taking the minimum ratio fits the rotated content inside the box; the maximum in the
            // other branch makes it cover the box.
            outerRadius = scale * Math.min(dst.width() / rotatedRect.width(), dst.height() / rotatedRect.height());
        } else {
            outerRadius = scale * Math.max(dst.width() / rotatedRect.width(), dst.height() / rotatedRect.height());
        }

        float outerHalfWidth = dst.width() / 2f * outerRadius;
        float outerHalfHeight = dst.height() / 2f * outerRadius;
        float tmpDstCenterX = tmpDst.centerX();
        float tmpDstCenterY = tmpDst.centerY();

        dst.left = tmpDstCenterX - outerHalfWidth;
        dst.top = tmpDstCenterY - outerHalfHeight;
        dst.right = tmpDstCenterX + outerHalfWidth;
        dst.bottom = tmpDstCenterY + outerHalfHeight;
        // Both pooled rects go back to the pool once their values have been read.
        rotatedRect.recycle();
        tmpDst.recycle();
    }

    /**
     * Map a rect with respect of the current rotation.
     * For a example is it hold a square box in square box. It know how large the destination must be to fit with all
     * corner in it.
     *
     * @param dst
     *         Rect to mutate
     * @param needed
     *         the needed dst rect where the given dst rect must be place.
     * @param insideBox
     *         if true it fit the dst rect inside the destination rect or if not it wrap it.
     */
    public synchronized void mapRectInside(RectF dst, Rect needed, boolean insideBox) {
        float scale = getScale();
        float rot = getRotation();

        float origHalfW = dst.width() / 2f;
        float origHalfH = dst.height() / 2f;

        // The shared temp matrix is reused here; this method is synchronized, though setTo and
        // reverseMapRect use the same matrix unsynchronized.
        Matrix roateMatrix = tempMatrix;
        if (roateMatrix == null) {
            roateMatrix = new Matrix();
            tempMatrix = roateMatrix;
        } else {
            roateMatrix.reset();
        }

        roateMatrix.setRotate(rot);
        // dst is overwritten with its rotated bounds, which is why the original half sizes are
        // saved beforehand.
        roateMatrix.mapRect(dst);

        float outerRadius;
        if (insideBox) {
            outerRadius = scale * Math.min(needed.width() / dst.width(), needed.height() / dst.height());
        } else {
            outerRadius = scale * Math.max(needed.width() / dst.width(), needed.height() / dst.height());
        }

        float outerHalfWidth = origHalfW * outerRadius;
        float outerHalfHeight = origHalfH * outerRadius;

        centerPoint[0] = needed.centerX();
        centerPoint[1] = needed.centerY();
        // The center of the needed rect is mapped through this transformation and becomes the
        // center of the result.
        mapPoints(centerPoint);

        float x = centerPoint[0];
        float y = centerPoint[1];

        dst.left = x - outerHalfWidth;
        dst.top = y - outerHalfHeight;
        dst.right = x + outerHalfWidth;
        dst.bottom = y + outerHalfHeight;
    }

    /**
     * Reverse transfer a destination rect (necessary to render) in a cropped component in a
     * transformation. To get the necessary cropped rect which was used before to get the dst bound.
     * Return the rect by mutate so it is the same reference from input.
     *
     * @param dst
     *         destination rect with the dimension what is necessary to render
     * @param sourceRatio
     *         ratio of the desired source. This ratio do not match the dst rect ratio.
     *         It the ratio what 1/2 extend the destination rect to the source.
     */
    public void reverseMapRect(RectF dst, BigDecimal sourceRatio) {
        reverseMapRect(dst, sourceRatio.doubleValue());
    }

    /**
     * To self mutate the given dst rect. The dst input represent the necessary size.
     * The returned mutate dst result is a rect which was rendered, maybe corner was cropped.
     * Possibly there are a visual reminding because of the precision of the crop process.
     *
     * @param dst
     *         input target rect what correspond the ration of the rect after transformation.
     *         Its define the necessary size after transformation.
     * @param sourceRatio
     *         ratio of the desired source. It need to fit with the input dst rect ration.
     *         It the ratio what 1/2 extend the destination rect to the source.
     */
    public void reverseMapRect(RectF dst, double sourceRatio) {
        // The inverse of the scale is used because this maps from the destination back to the
        // source.
        float scale = 1 / getScale();
        float rot = getRotation();

        Matrix roateMatrix = tempMatrix;
        if (roateMatrix == null) {
            roateMatrix = new Matrix();
            tempMatrix = roateMatrix;
        } else {
            roateMatrix.reset();
        }

        roateMatrix.setRotate(-rot);

        double height = dst.height(), width = dst.width();
        // The dst rect is widened or heightened to match the source ratio; example: height 100
        // with ratio 1.5 gives width 150.
        if (sourceRatio >= 1) {
            width = height * sourceRatio;
        }
        if (sourceRatio < 1) {
            height = width / sourceRatio;
        }

        float dwidth = ((float) width) / 2f;
        float dheight = ((float) height) / 2f;

        float centerX = dst.centerX();
        float centerY = dst.centerY();
        dst.top = centerY - dheight;
        dst.left = centerX - dwidth;
        dst.right = centerX + dwidth;
        dst.bottom = centerY + dheight;
        MultiRect rotatedRect = MultiRect.obtain(dst);
        roateMatrix.mapRect(rotatedRect);

        float outerRadius = scale * Math.min(dst.width() / rotatedRect.width(), dst.height() / rotatedRect.height());

        float outerHalfWidth = dst.width() / 2f * outerRadius;
        float outerHalfHeight = dst.height() / 2f * outerRadius;

        rotatedRect.set(dst);
        // The center of the result comes from mapping the widened rect back through the inverse
        // transformation.
        getInverted().mapRect(rotatedRect);

        centerX = rotatedRect.centerX();
        centerY = rotatedRect.centerY();

        dst.left = centerX - outerHalfWidth;
        dst.top = centerY - outerHalfHeight;
        dst.right = centerX + outerHalfWidth;
        dst.bottom = centerY + outerHalfHeight;
        rotatedRect.recycle();
    }

    /**
     * TypeEvaluator to animate between Transformation Matrix's
     */
    public static class Evaluator implements TypeEvaluator {

        /**
         * A single scratch matrix is returned for every frame, so callers must copy it if they
         * keep a result beyond that frame.
         */
        private Transformation scratch = new Transformation();

        /**
         * The private constructor restricts use to the shared EVALUATOR instance.
         */
        private Evaluator() {
        }

        /**
         * A {@link TypeEvaluator} for the {@link android.animation.ObjectAnimator} of {@link Transformation} matrix's
         * This method will set this Matrix only to a linear interpolation between the
         * start and end @params.
         * A fraction == 0 will set this matrix to start transformation,
         * a fraction == 1 will set this matrix to end transformation.
         * all values between will represent the matrix transformation at that point.
         *
         * @param fraction
         *         A value from 0f to 1f
         * @param startValue
         *         start Matrix where the linear interpolation starts at fraction == 0
         * @param endValue
         *         end Matrix where the linear interpolation ends at fraction == 1 and starts at fraction == 0.
         */
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (Transformation) startValue, (Transformation) endValue);
        }

        public Transformation interpolate(float fraction, Transformation startValue,
                                          Transformation endValue) {
            scratch.set(startValue, endValue, fraction);
            return scratch;
        }
    }
}
