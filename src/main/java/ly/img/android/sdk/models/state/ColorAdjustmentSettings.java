/*
 * Stores eight color adjustment values for an edited image and announces each change. Every setter
 * assigns its field and then fires its own Event, while callPreviewDirty fires PREVIEW_DIRTY
 * without touching any value. hasNonDefaults compares all eight values against their initial
 * values. The values go into a Parcel only when the ADJUSTMENTS feature is enabled, and writing
 * and reading are guarded by the same check.
 */
package ly.img.android.sdk.models.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {
    @RevertibleField
    private float contrast = 0;
    @RevertibleField
    private float brightness = 0;
    @RevertibleField
    private float saturation = 0;
    @RevertibleField
    private float clarity = 0;
    @RevertibleField
    private float shadow = 0;
    /**
     * Gamma is the only field that starts at 1.0 and not 0, and hasNonDefaults checks it against
     * that same 1.0.
     */
    @RevertibleField
    private float gamma = 1.0f;
    @RevertibleField
    private float exposure = 0;
    @RevertibleField
    private float highlight = 0;

    public ColorAdjustmentSettings() {
        super(Event.class);
    }

    @Override
    public boolean hasNonDefaults() {
        // These are exact float comparisons. All eight at their initial values gives false, and
        // saturation 0.2 alone gives true. -0f counts as a default because -0f != 0 is false.
        return contrast != 0
                || brightness != 0
                || saturation != 0
                || clarity != 0
                || shadow != 0
                || gamma != 1.0f
                || exposure != 0
                || highlight != 0;
    }

    /**
     * Fires an event without changing any field, so a listener reading the getters sees the same
     * values as before.
     */
    public void callPreviewDirty() {
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public float getSaturation() {
        return saturation;
    }

    /**
     * The saturation, brightness and contrast setters return this so calls can chain, as in
     * setContrast(0.1f).setBrightness(0.2f); the other five setters return void.
     */
    public ColorAdjustmentSettings setSaturation(float value) {
        this.saturation = value;
        // The field is set before notifying, so a listener that calls getSaturation sees the new
        // value.
        notifyPropertyChanged(Event.SATURATION);
        return this;
    }

    public float getClarity() {
        return clarity;
    }

    public void setClarity(float value) {
        this.clarity = value;
        notifyPropertyChanged(Event.CLARITY);
    }

    public float getGamma() {
        return gamma;
    }

    public void setGamma(float value) {
        this.gamma = value;
        notifyPropertyChanged(Event.GAMMA);
    }

    public float getShadow() {
        return shadow;
    }

    public void setShadow(float value) {
        this.shadow = value;
        notifyPropertyChanged(Event.SHADOW);
    }

    public float getHighlight() {
        return highlight;
    }

    public void setHighlight(float value) {
        this.highlight = value;
        notifyPropertyChanged(Event.HIGHLIGHT);
    }

    public float getExposure() {
        return exposure;
    }

    public void setExposure(float value) {
        this.exposure = value;
        notifyPropertyChanged(Event.EXPOSURE);
    }

    public float getBrightness() {
        return brightness;
    }

    public ColorAdjustmentSettings setBrightness(float value) {
        this.brightness = value;
        notifyPropertyChanged(Event.BRIGHTNESS);
        return this;
    }

    public float getContrast() {
        return contrast;
    }

    public ColorAdjustmentSettings setContrast(float value) {
        this.contrast = value;
        notifyPropertyChanged(Event.CONTRAST);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Without the ADJUSTMENTS feature no adjustment floats are written, and the parcel holds
        // only the superclass data.
        if (PESDK.hasFeature(Feature.ADJUSTMENTS)) {
            dest.writeFloat(contrast);
            dest.writeFloat(brightness);
            dest.writeFloat(saturation);
            dest.writeFloat(clarity);
            dest.writeFloat(shadow);
            dest.writeFloat(gamma);
            dest.writeFloat(exposure);
            dest.writeFloat(highlight);
        }
    }

    /**
     * Reads the floats in exactly the order writeToParcel wrote them, under the same feature
     * check, because any change in order on either side would put values into the wrong fields.
     */
    protected ColorAdjustmentSettings(Parcel in) {
        super(in);
        // When the check fails, the fields keep their initializer values, which Java assigns after
        // super(in) returns and before this body runs.
        if (PESDK.hasFeature(Feature.ADJUSTMENTS)) {
            this.contrast = in.readFloat();
            this.brightness = in.readFloat();
            this.saturation = in.readFloat();
            this.clarity = in.readFloat();
            this.shadow = in.readFloat();
            this.gamma = in.readFloat();
            this.exposure = in.readFloat();
            this.highlight = in.readFloat();
        }
    }

    public static final Parcelable.Creator<ColorAdjustmentSettings> CREATOR = new Parcelable.Creator<ColorAdjustmentSettings>() {
        @Override
        public ColorAdjustmentSettings createFromParcel(Parcel in) {
            return new ColorAdjustmentSettings(in);
        }

        @Override
        public ColorAdjustmentSettings[] newArray(int size) {
            return new ColorAdjustmentSettings[size];
        }
    };

    /**
     * Each setter has its own constant, so a listener can react to one adjustment without
     * re-reading the rest.
     */
    @StateEvents
    public enum Event {
        /**
         * Event called when the state is reverted.
         */
        STATE_REVERTED,

        /**
         * Event called when the setting {@link #setContrast(float)} changed.
         */
        CONTRAST,

        /**
         * Event called when the setting {@link #setBrightness(float)} changed.
         */
        BRIGHTNESS,

        /**
         * Event called when the setting {@link #setSaturation(float)} changed.
         */
        SATURATION,

        /**
         * Event called when the setting {@link #setClarity(float)} changed.
         */
        CLARITY,

        /**
         * Event called when the setting {@link #setShadow(float)} changed.
         */
        SHADOW,

        /**
         * Event called when the setting {@link #setGamma(float)} changed.
         */
        GAMMA,

        /**
         * Event called when the setting {@link #setExposure(float)} changed.
         */
        EXPOSURE,

        /**
         * Event called when the setting {@link #setHighlight(float)} changed.
         */
        HIGHLIGHT,

        /**
         * Event called by {@link #callPreviewDirty()} when the preview needs to be rendered again
         */
        PREVIEW_DIRTY,
        /**
         * The trailing semicolon ends the constant list, and nothing follows it.
         */
        ;
    }
}
