// Stand-in for the photo editor SDK class FocusSettings: focus mode and geometry, relative to
// the image (x, y in 0..1; radii relative to the shorter side).
package ly.img.android.sdk.models.state;

import android.graphics.Rect;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.FocusEditorTool;

public class FocusSettings extends Settings<FocusSettings.Event> {

    public enum Event {
        MODE, POSITION, GRADIENT_RADIUS, INTENSITY, PREVIEW_DIRTY, STATE_REVERTED
    }

    private FocusEditorTool.MODE focusMode = FocusEditorTool.MODE.NO_FOCUS;
    private float focusX = 0.5f;
    private float focusY = 0.5f;
    private float focusAngle = 0f;
    private double focusInnerRadius = 0.1;
    private double focusOuterRadius = 0.2;
    private float focusIntensity = 0.5f;

    public FocusSettings() {
        super(Event.class);
    }

    public FocusEditorTool.MODE getFocusMode() {
        return focusMode;
    }

    public FocusSettings setFocusMode(FocusEditorTool.MODE focusMode) {
        this.focusMode = focusMode;
        notifyPropertyChanged(Event.MODE);
        return this;
    }

    public FocusSettings setFocusPosition(float x, float y, float angle, double innerRadius, double outerRadius) {
        focusX = x;
        focusY = y;
        focusAngle = angle;
        focusInnerRadius = innerRadius;
        focusOuterRadius = outerRadius;
        notifyPropertyChanged(Event.POSITION);
        return this;
    }

    public FocusSettings setIntensity(float intensity) {
        focusIntensity = intensity;
        notifyPropertyChanged(Event.INTENSITY);
        return this;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getFocusAngle() {
        return focusAngle;
    }

    public double getFocusInnerRadius() {
        return focusInnerRadius;
    }

    public double getFocusOuterRadius() {
        return focusOuterRadius;
    }

    public float getFocusIntensity() {
        return focusIntensity;
    }

    public ScaleContext generateScaledContext(Rect bounds) {
        return new ScaleContext(bounds);
    }

    @Override
    public boolean hasNonDefaults() {
        return focusMode != FocusEditorTool.MODE.NO_FOCUS;
    }

    /** The focus geometry in the pixels of the given bounds. */
    public class ScaleContext {
        private final Rect bounds;

        ScaleContext(Rect bounds) {
            this.bounds = bounds;
        }

        private float side() {
            return Math.min(bounds.width(), bounds.height());
        }

        public float getFocusX() {
            return bounds.left + focusX * bounds.width();
        }

        public float getFocusY() {
            return bounds.top + focusY * bounds.height();
        }

        public float getFocusAngle() {
            return focusAngle;
        }

        public float getFocusInnerRadius() {
            return (float) (focusInnerRadius * side());
        }

        public float getFocusOuterRadius() {
            return (float) (focusOuterRadius * side());
        }
    }
}
