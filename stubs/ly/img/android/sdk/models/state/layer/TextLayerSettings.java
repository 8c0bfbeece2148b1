// Stand-in for the photo editor SDK class TextLayerSettings: one text layer; position relative
// to the image, text size and width relative to its shorter side.
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.Rect;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.TextGlLayer;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.TextOptionsEditorTool;

public class TextLayerSettings extends Settings<TextLayerSettings.Event> implements LayerListSettings.LayerSettings {

    public enum Event {
        CONFIG, POSITION, TEXT_SIZE, EDIT_MODE, COLOR_FILTER, FLIP_VERTICAL, FLIP_HORIZONTAL, PLACEMENT_INVALID,
        BOUNDING_BOX, STATE_REVERTED
    }

    private TextStickerConfig stickerConfig;
    private double stickerX = 0.5;
    private double stickerY = 0.5;
    private float stickerRotation = 0;
    private double stickerTextSize = 0.1;
    private double stickerWidth = -1;
    private boolean horizontalMirrored = false;
    private boolean initialPositionSet = false;
    private boolean inEditMode = false;
    private ColorMatrix colorMatrix = new ColorMatrix();
    private WeakReference<TextGlLayer> layerRef = new WeakReference<>(null);

    public TextLayerSettings(TextStickerConfig stickerConfig) {
        super(Event.class);
        this.stickerConfig = stickerConfig;
    }

    public StickerConfigInterface getStickerConfig() {
        return stickerConfig;
    }

    public TextLayerSettings setPosition(double x, double y, float rotation, double textSize, double width) {
        stickerX = x;
        stickerY = y;
        stickerRotation = rotation;
        stickerTextSize = textSize;
        stickerWidth = width;
        initialPositionSet = true;
        notifyPropertyChanged(Event.POSITION);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    public double getStickerX() {
        return stickerX;
    }

    public double getStickerY() {
        return stickerY;
    }

    public float getStickerRotation() {
        return stickerRotation;
    }

    public double getStickerTextSize() {
        return stickerTextSize;
    }

    public double getStickerWidth() {
        return stickerWidth;
    }

    public boolean hasInitialPosition() {
        return initialPositionSet;
    }

    public boolean isHorizontalMirrored() {
        return horizontalMirrored;
    }

    public TextLayerSettings flipHorizontal() {
        horizontalMirrored = !horizontalMirrored;
        notifyPropertyChanged(Event.FLIP_HORIZONTAL);
        return this;
    }

    /** A vertical flip is a horizontal flip turned by 180 degrees. */
    public TextLayerSettings flipVertical() {
        horizontalMirrored = !horizontalMirrored;
        stickerRotation = (stickerRotation + 180) % 360;
        notifyPropertyChanged(Event.FLIP_VERTICAL);
        return this;
    }

    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }

    public ScaleContext generateScaledContext(Rect bounds) {
        return new ScaleContext(bounds);
    }

    @Override
    public TextGlLayer getOrCreateLayer(Context context) {
        TextGlLayer layer = layerRef.get();
        if (layer == null) {
            layer = new TextGlLayer(context, this);
            layerRef = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public TextGlLayer getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return TextOptionsEditorTool.class;
    }

    @Override
    public void setIsInEditMode(boolean isInEditMode) {
        inEditMode = isInEditMode;
        notifyPropertyChanged(Event.EDIT_MODE);
    }

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean hasNonDefaults() {
        return true;
    }

    /** The layer geometry in the pixels of the given bounds. */
    public class ScaleContext {
        private final Rect bounds;

        ScaleContext(Rect bounds) {
            this.bounds = bounds;
        }

        private float side() {
            return Math.min(bounds.width(), bounds.height());
        }

        public float getStickerX() {
            return (float) stickerX * bounds.width() + bounds.left;
        }

        public float getStickerY() {
            return (float) stickerY * bounds.height() + bounds.top;
        }

        public float getStickerAngle() {
            return stickerRotation;
        }

        public float getStickerTextSize() {
            return (float) stickerTextSize * side();
        }

        public float getStickerWidth() {
            return (float) stickerWidth * side();
        }

        public boolean isHorizontalMirrored() {
            return horizontalMirrored;
        }

        public void setStickerPosition(float x, float y, float angle, float textSize) {
            setStickerPosition(x, y, angle, textSize, getStickerWidth());
        }

        public void setStickerPosition(float x, float y, float angle, float textSize, float width) {
            if (bounds.width() == 0 || bounds.height() == 0) {
                return;
            }
            setPosition((x - bounds.left) / bounds.width(), (y - bounds.top) / bounds.height(), angle,
                    textSize / side(), width / side());
        }

        public void setWidth(float width) {
            stickerWidth = width / side();
            notifyPropertyChanged(Event.BOUNDING_BOX);
        }
    }
}
