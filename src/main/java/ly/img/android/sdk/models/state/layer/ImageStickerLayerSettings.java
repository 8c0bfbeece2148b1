/*
 * Holds the placement and color state of one sticker and links it to a lazily created
 * StickerGlLayer. Position and size are normalized; the inner ScaleContext converts them to and
 * from pixels inside a given Rect. The tint, ink, tone and user matrices are merged by
 * updateColorMatrix into one derived ColorMatrix, which is rebuilt after each color setter, after
 * a revert and after unparceling. Placement and color changes raise Events, and parceling writes
 * and reads a fixed field order when the sticker feature is enabled.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.layer.StickerGlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.StickerOptionsEditorTool;
import ly.img.android.sdk.tools.TextOptionsEditorTool;
import ly.img.android.sdk.utils.ColorMatrixUtils;
import ly.img.sdk.android.annotations.StateEvents;

public class ImageStickerLayerSettings extends Settings<ImageStickerLayerSettings.Event> implements StickerLayerSettings {

    /**
     * Rebuilds through the Parcel constructor, which must read in the order writeToParcel writes.
     */
    public static final Parcelable.Creator<ImageStickerLayerSettings> CREATOR = new Parcelable.Creator<ImageStickerLayerSettings>() {
        @Override
        public ImageStickerLayerSettings createFromParcel(Parcel source) {
            return new ImageStickerLayerSettings(source);
        }

        @Override
        public ImageStickerLayerSettings[] newArray(int size) {
            return new ImageStickerLayerSettings[size];
        }
    };

    /**
     * Degrees, as flipVertical keeps it within 0 to 360 using modulo.
     */
    @RevertibleField
    private float stickerRotation = 0;

    /**
     * Fractions of the bounds' width and height; 0.5 and 0.5 is the center, as ScaleContext maps
     * them.
     */
    @RevertibleField
    private double stickerX = 0.5;
    @RevertibleField
    private double stickerY = 0.5;
    @RevertibleField
    private double stickerBlend = 0.5;
    @RevertibleField
    private double stickerOpacity = 0.5;
    /**
     * Fraction of the shorter bound side used as radius by ScaleContext; getStickerSize clamps it
     * to between 0.01 and 2.5.
     */
    @RevertibleField
    private double stickerSize = 0.75;

    @RevertibleField
    private boolean horizontalMirrored = false;

    /**
     * Final and derived: updateColorMatrix resets and refills this same instance, so callers
     * holding it from getColorMatrix see the changes.
     */
    @RevertibleField
    @NonNull
    private final ColorMatrix colorMatrix = new ColorMatrix();

    /**
     * Optional user matrix, applied after the tint or ink step and before the tone matrices.
     */
    @Nullable
    private ColorMatrix preConcatColorMatrix = null;
    /**
     * Optional user matrix, applied last in updateColorMatrix.
     */
    @Nullable
    private ColorMatrix postConcatColorMatrix = null;

    /**
     * Zero turns tint off; a nonzero tint takes precedence over ink.
     */
    @RevertibleField
    private int tintColor = 0;

    /**
     * Zero turns ink off; ink is only used when tintColor is 0.
     */
    @RevertibleField
    private int inkColor = 0;

    @RevertibleField
    private float contrast = 0;

    @RevertibleField
    private float brightness = 0;

    @RevertibleField
    private float saturation = 0;

    /**
     * Reverted by the CLONE_REVERT strategy.
     */
    @RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private StickerConfigInterface stickerConfig;
    private boolean inEditMode = false;
    /**
     * Becomes true on the first setPosition call and is parceled, so callers can tell a placed
     * sticker from one using default placement.
     */
    private boolean initialPositionSet = false;
    /**
     * Width-to-height ratio used by getRelativeWidth and getRelativeHeight; 1 means square.
     */
    public double serializeAspect = 1;

    private WeakReference<LayerI> layerRef = new WeakReference<LayerI>(null);

    /**
     * Constructor to set the used config
     *
     * @param stickerConfig the used config
     */
    public ImageStickerLayerSettings(StickerConfigInterface stickerConfig) {
        super(Event.class);
        this.stickerConfig = stickerConfig;
    }

    /**
     * Superclass state is read first; the reads below must match writeToParcel in order and types.
     */
    protected ImageStickerLayerSettings(Parcel source) {
        super(source);
        if(PESDK.hasFeature(Feature.STICKER)) {
            stickerRotation = source.readFloat();
            stickerX = source.readDouble();
            stickerY = source.readDouble();
            stickerSize = source.readDouble();
            horizontalMirrored = source.readByte() != 0;
            initialPositionSet = source.readByte() != 0;
            stickerConfig = source.readParcelable(StickerConfigInterface.class.getClassLoader());
            tintColor = source.readInt();
            inkColor = source.readInt();
            // An int flag of 1 means a 20-float matrix follows; any other value means the matrix
            // was null.
            if (source.readInt() == 1) {
                // Twenty floats is the size of the 4x5 array that ColorMatrix holds.
                float[] colorPreMatrix = new float[20];
                source.readFloatArray(colorPreMatrix);
                preConcatColorMatrix = new ColorMatrix(colorPreMatrix);
            }
            if (source.readInt() == 1) {
                float[] colorPostMatrix = new float[20];
                source.readFloatArray(colorPostMatrix);
                postConcatColorMatrix = new ColorMatrix(colorPostMatrix);
            }
            contrast = source.readFloat();
            brightness = source.readFloat();
            saturation = source.readFloat();
            // The combined matrix is not parceled, so it is rebuilt here from the restored colors,
            // tone values and user matrices.
            updateColorMatrix();

            // Read after the tone values because writeToParcel writes it last.
            serializeAspect = source.readDouble();
        }
        inEditMode = false;
    }

    @Override
    public boolean isHorizontalMirrored() {
        return horizontalMirrored;
    }

    public MultiRect getDestination() {
        // Returns a MultiRect from MultiRect.obtain() without filling it from any sticker field.
        return MultiRect.obtain();
    }

    @Override
    public ImageStickerLayerSettings flipVertical() {
        // A half turn combined with a horizontal mirror yields a vertical flip; for example, 270
        // degrees becomes 90 and the mirror flag toggles.
        stickerRotation = (stickerRotation + 180) % 360;
        horizontalMirrored = !isHorizontalMirrored();
        notifyPropertyChanged(Event.FLIP_VERTICAL);
        // PLACEMENT_INVALID follows each placement change, so listeners can rely on it alongside
        // the specific event.
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    @Override
    public ImageStickerLayerSettings flipHorizontal() {
        // Only toggles the mirror flag; rotation is unchanged.
        horizontalMirrored = !isHorizontalMirrored();
        notifyPropertyChanged(Event.FLIP_HORIZONTAL);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    public boolean hasInitialPosition() {
        return initialPositionSet;
    }

    @Override
    public void setStickerInk(int color) {
        // Rebuilds the matrix at once, but ink has no visible effect while tintColor is nonzero.
        inkColor = color;
        updateColorMatrix();
    }

    @Override
    public void setStickerTint(int color) {
        tintColor = color;
        updateColorMatrix();
    }

    /**
     * This function returns the color for the tint mode.
     *
     * @return the tint color
     * @see #getInkColor()
     */
    @Override
    public int getTintColor() {
        return tintColor;
    }

    /**
     * This function returns the color for the ink mode.
     *
     * @return the ink color
     * @see #getTintColor()
     */
    @Override
    public int getInkColor() {
        return inkColor;
    }

    @Override
    public double getStickerX() {
        return stickerX;
    }

    @Override
    public double getStickerY() {
        return stickerY;
    }


    public void setSerializeAspect(double serializeAspect) {
        this.serializeAspect = serializeAspect;
    }

    public double getRelativeWidth() {
        // Example: with size 0.4 and aspect 0.5, width is 0.2 and height is 0.4; with aspect 2,
        // width is 0.4 and height is 0.2. This uses the raw size, not the clamped getStickerSize.
        return serializeAspect < 1 ? stickerSize * serializeAspect : stickerSize;
    }

    public double getRelativeHeight() {
        return serializeAspect < 1 ? stickerSize : stickerSize / serializeAspect;
    }

    public double getStickerSize() {
        // Clamps to between 0.01 and 2.5, so 3.0 reads as 2.5 and 0 reads as 0.01; the stored
        // field is left unchanged.
        return Math.min(Math.max(stickerSize, 0.01), 2.5);
    }

    @Override
    public float getStickerRotation() {
        return stickerRotation;
    }

    @Override
    public ImageStickerLayerSettings setStickerRotation(float stickerRotation) {
        this.stickerRotation = stickerRotation;
        notifyPropertyChanged(Event.POSITION);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    @Override
    public ImageStickerLayerSettings setPosition(double stickerCenterX, double stickerCenterY, float rotation, double scale) {
        // Stores the values as given; clamping of size happens only in getStickerSize.
        stickerX = stickerCenterX;
        stickerY = stickerCenterY;
        stickerSize = scale;
        stickerRotation = rotation;

        // Marks the sticker as placed so hasInitialPosition returns true from now on.
        initialPositionSet = true;
        notifyPropertyChanged(Event.POSITION);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    public ScaleContext generateScaledContext(Rect outerBounds) {
        return new ScaleContext(outerBounds);
    }

    @NonNull
    @Override
    public StickerConfigInterface getStickerConfig() {
        return stickerConfig;
    }

    @Override
    public ImageStickerLayerSettings setStickerConfig(StickerConfigInterface stickerConfig) {
        this.stickerConfig = stickerConfig;
        notifyPropertyChanged(Event.CONFIG);
        return this;
    }

    @NonNull
    @Override
    public LayerI getOrCreateLayer(@NonNull Context context) {
        LayerI layer = getLayer();
        // When the cached layer is missing or has been collected, a new StickerGlLayer is created
        // and cached weakly.
        if(layer == null) {
            layer = new StickerGlLayer(context, this);
            layerRef = new WeakReference<LayerI>(layer);
        }
        return layer;
    }

    @Nullable
    @Override
    public LayerI getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        // Text stickers open the text options tool; every other config opens the sticker options
        // tool.
        return getStickerConfig() instanceof TextStickerConfig?
                TextOptionsEditorTool.class : StickerOptionsEditorTool.class;
    }

    @Override
    public void setIsInEditMode(boolean editMode) {
        inEditMode = editMode;
        notifyPropertyChanged(Event.EDIT_MODE);
    }

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    @Deprecated
    @Override
    public ImageStickerLayerSettings setColorMatrix(ColorMatrix colorMatrix) {
        // Routes to the pre-concat slot; as with the two setters below, the combined matrix is not
        // rebuilt here and changes only on the next updateColorMatrix call.
        setPreConcatColorMatrix(colorMatrix);
        return this;
    }

    public void setPreConcatColorMatrix(@Nullable ColorMatrix newColorMatrix) {
        preConcatColorMatrix = newColorMatrix;
    }

    public void setPostConcatColorMatrix(@Nullable ColorMatrix postConcatColorMatrix) {
        this.postConcatColorMatrix = postConcatColorMatrix;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }

    /**
     * Rebuilds colorMatrix in this order: tint or ink, pre matrix, saturation, contrast,
     * brightness, post matrix. Each postConcat makes the added matrix act after those already in
     * place.
     */
    protected void updateColorMatrix() {
        float r, g, b, a;

        colorMatrix.reset();

        if (tintColor != 0) {
            r = (float) Color.red(tintColor);
            g = (float) Color.green(tintColor);
            b = (float) Color.blue(tintColor);
            // Tint channels stay on the 0 to 255 scale because they become offsets; only alpha
            // becomes a 0 to 1 factor.
            a = (float) (Color.alpha(tintColor)) / 255f;

            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(0);
            // Gray conversion is followed by a matrix with zero RGB coefficients and the tint in
            // the offset column, so every pixel's RGB becomes the tint color while its alpha is
            // scaled by the tint's alpha; a tint alpha of 128 roughly halves opacity.
            saturationMatrix.postConcat(new ColorMatrix(new float[]{0, 0, 0, 0, r, 0, 0, 0, 0, g, 0, 0, 0, 0, b, 0, 0, 0, a, 0,}));
            colorMatrix.postConcat(saturationMatrix);

        } else if (inkColor != 0) {
            ColorMatrix saturationMatrix = new ColorMatrix();

            // The field matrix becomes grayscale first, so the per-channel scale below multiplies
            // gray values.
            colorMatrix.setSaturation(0);
            r = (float) (Color.red(inkColor)) / 255f;
            g = (float) (Color.green(inkColor)) / 255f;
            b = (float) (Color.blue(inkColor)) / 255f;
            a = (float) (Color.alpha(inkColor)) / 255f;

            // Diagonal scale on 0 to 1 factors; for example, an opaque ink of pure red keeps the
            // red channel of the gray value and zeroes green and blue.
            ColorMatrix colorMatrix = new ColorMatrix(new float[]
                    {
                            r, 0, 0, 0, 0,
                            0, g, 0, 0, 0,
                            0, 0, b, 0, 0,
                            0, 0, 0, a, 0,
                    });

            colorMatrix.postConcat(saturationMatrix);

            // The explicit this qualifier is needed because the local colorMatrix shadows the
            // field here.
            this.colorMatrix.postConcat(colorMatrix);
        }

        if (preConcatColorMatrix != null) {
            colorMatrix.postConcat(preConcatColorMatrix);
        }

        colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(saturation));
        colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(contrast));
        colorMatrix.postConcat(ColorMatrixUtils.generateBrightnessMatrix(brightness));

        if (postConcatColorMatrix != null) {
            colorMatrix.postConcat(postConcatColorMatrix);
        }

        // Raised after every rebuild, including the one in the Parcel constructor.
        notifyPropertyChanged(ImageStickerLayerSettings.Event.COLOR_FILTER);
    }

    @Override
    protected void revertState() {
        // Restores the revertible fields, then rebuilds the derived matrix from the restored
        // values.
        super.revertState();
        updateColorMatrix();
    }

    @Override
    public void revertState(Settings.SaveState state) {
        // Same as the no-argument revert, but for a given saved state.
        super.revertState(state);
        updateColorMatrix();
    }

    /**
     * Each tone setter rebuilds the whole matrix at once and raises COLOR_FILTER, not a separate
     * event.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
        updateColorMatrix();
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        updateColorMatrix();
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        updateColorMatrix();
    }

    public float getSaturation() {
        return saturation;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This function returns true as default.
     * The sticker layer does not apply any default values.
     *
     * @return always true
     */
    @Override
    public boolean hasNonDefaults() {
        // Always true, so sticker layers always count as content.
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same feature gate and order as the Parcel constructor; changing either alone would
        // misalign every later read.
        if (PESDK.hasFeature(Feature.STICKER)) {
            dest.writeFloat(stickerRotation);
            dest.writeDouble(stickerX);
            dest.writeDouble(stickerY);
            dest.writeDouble(stickerSize);
            dest.writeByte(horizontalMirrored ? (byte) 1 : (byte) 0);
            dest.writeByte(initialPositionSet ? (byte) 1 : (byte) 0);
            dest.writeParcelable(stickerConfig, flags);
            dest.writeInt(tintColor);
            dest.writeInt(inkColor);
            // Writes a presence flag first, because a null matrix has no array to write.
            if (preConcatColorMatrix != null) {
                dest.writeInt(1);
                dest.writeFloatArray(preConcatColorMatrix.getArray());
            } else {
                dest.writeInt(0);
            }
            if (postConcatColorMatrix != null) {
                dest.writeInt(1);
                dest.writeFloatArray(postConcatColorMatrix.getArray());
            } else {
                dest.writeInt(0);
            }
            dest.writeFloat(contrast);
            dest.writeFloat(brightness);
            dest.writeFloat(saturation);
            dest.writeDouble(serializeAspect);
        }
    }

    @Override
    public boolean isSingleton() {
        // False, because several sticker layers may exist at once.
        return false;
    }

    /**
     * Maps the outer sticker's normalized fields to and from pixels within one bounds Rect,
     * reading and writing the live outer fields rather than a copy.
     */
    public class ScaleContext {
        private final Rect bounds;

        public ScaleContext(Rect bounds) {
            this.bounds = bounds;
        }

        public float getStickerX() {
            // Example: with stickerX 0.5, left 100 and width 200, the result is 200.
            return (float) stickerX * bounds.width() + bounds.left;
        }

        public float getStickerY() {
            return (float) stickerY * bounds.height() + bounds.top;
        }

        public float getStickerRadius() {
            // Uses the clamped size times the shorter side; a size of 0.5 in 200 by 100 bounds
            // gives a radius of 50.
            return (float) getStickerSize() * Math.min(bounds.width(), bounds.height());
        }

        public float getStickerRotation() {
            return ImageStickerLayerSettings.this.getStickerRotation();
        }

        public void setStickerPosition(float x, float y, float rotation, float radius) {
            // Zero-sized bounds would divide by zero below, so the call does nothing.
            if(bounds.width() == 0 || bounds.height() == 0) {
                return;
            }
            // Inverse of the getters: x 200 with left 100 and width 200 gives 0.5, and radius 50
            // over a shorter side of 100 gives a scale of 0.5.
            double newX = (x - bounds.left) / bounds.width();
            double newY = (y - bounds.top) / bounds.height();
            double newScale = radius / Math.min(bounds.width(), bounds.height());
            setPosition(newX, newY, rotation, newScale);
        }

        public boolean isHorizontalMirrored() {
            return ImageStickerLayerSettings.this.isHorizontalMirrored();
        }
    }

    @StateEvents
    public enum Event {
        STATE_REVERTED,
        CONFIG,
        POSITION,
        EDIT_MODE,
        COLOR_FILTER,
        FLIP_VERTICAL,
        FLIP_HORIZONTAL,
        PLACEMENT_INVALID
    }
}
