// Stand-in for the photo editor SDK class TransformedMotionEvent: a touch event with the move,
// turn and scale since the last checkpoint (down or pointer change).
package ly.img.android.sdk.utils;

import android.view.MotionEvent;

public class TransformedMotionEvent {

    public static class TransformDiff {
        public float xDiff, yDiff, angleDiff, scale = 1f;

        public void recycle() {
        }
    }

    private static float[] start = new float[4];
    private static int startPointers;

    private final MotionEvent event;
    private float fixedCenterX = Float.NaN, fixedCenterY = Float.NaN;

    private TransformedMotionEvent(MotionEvent event) {
        this.event = event;
        if (isCheckpoint()) {
            startPointers = event.getPointerCount();
            start = points();
        }
    }

    public static TransformedMotionEvent obtain(MotionEvent event) {
        return new TransformedMotionEvent(event);
    }

    private float[] points() {
        float[] p = new float[4];
        for (int i = 0; i < Math.min(2, event.getPointerCount()); i++) {
            p[i * 2] = event.getX(i);
            p[i * 2 + 1] = event.getY(i);
        }
        return p;
    }

    public TransformedMotionEvent getScreenEvent() {
        return this;
    }

    public int getActionMasked() {
        return event.getActionMasked();
    }

    public int getPointerCount() {
        return event.getPointerCount();
    }

    public float[] getPosition(int index) {
        return getPosition(index, new float[2]);
    }

    public float[] getPosition(int index, float[] out) {
        out[0] = event.getX(index);
        out[1] = event.getY(index);
        return out;
    }

    public boolean isCheckpoint() {
        int action = event.getActionMasked();
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
    }

    public boolean isRelease() {
        int action = event.getActionMasked();
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    public void setFixedCenterPoint(float x, float y) {
        fixedCenterX = x;
        fixedCenterY = y;
    }

    public TransformDiff getTransformDifference() {
        TransformDiff diff = new TransformDiff();
        float[] now = points();
        diff.xDiff = now[0] - start[0];
        diff.yDiff = now[1] - start[1];
        if (startPointers > 1 && event.getPointerCount() > 1) {
            double startLength = Math.hypot(start[2] - start[0], start[3] - start[1]);
            double nowLength = Math.hypot(now[2] - now[0], now[3] - now[1]);
            diff.scale = startLength > 0 ? (float) (nowLength / startLength) : 1f;
            diff.angleDiff = (float) Math.toDegrees(Math.atan2(now[3] - now[1], now[2] - now[0])
                    - Math.atan2(start[3] - start[1], start[2] - start[0]));
            diff.xDiff = (now[0] + now[2] - start[0] - start[2]) / 2f;
            diff.yDiff = (now[1] + now[3] - start[1] - start[3]) / 2f;
        }
        return diff;
    }

    public void recycle() {
    }
}
