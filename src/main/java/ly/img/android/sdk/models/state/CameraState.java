/*
 * Holds the camera screen's live state: HDR, flash mode and lens facing persist in PrefManger
 * preferences. Each setter writes the preference first and then fires the matching Event, so
 * listeners read the new value. The notify methods fire events that carry no data of their own and
 * mark steps such as readiness, filter panel open and close, and picture capture. Parceling adds
 * nothing beyond the superclass, because the three persisted values live in preferences and not in
 * fields the parcel writes.
 */
package ly.img.android.sdk.models.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import ly.img.android.acs.constants.CameraFacing;
import ly.img.android.acs.constants.FlashMode;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.utils.PrefManger;
import ly.img.sdk.android.annotations.StateEvents;

public class CameraState extends Settings<CameraState.Event> {
    /**
     * Each pref is bound to a PROPERTIES entry, which holds both its key and its default: false
     * for HDR, FlashMode.AUTO for flash and CameraFacing.BACK for facing.
     */
    private final PrefManger.Config.BooleanPref hdrOn = new PrefManger.Config.BooleanPref(PROPERTIES.HDR_ON);
    private final PrefManger.Config.EnumPref<FlashMode> flashMode = new PrefManger.Config.EnumPref<>(PROPERTIES.FLASH_MODE);
    private final PrefManger.Config.EnumPref<CameraFacing> cameraFacing = new PrefManger.Config.EnumPref<>(PROPERTIES.CAMERA_FACING);

    public CameraState() {
        super(Event.class);
    }

    public boolean isHDROn() {
        return hdrOn.get();
    }

    public FlashMode getFlashMode() {
        return flashMode.get();
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing.get();
    }

    /**
     * The event fires even when facing equals the current value, because there is no comparison,
     * so listeners may get a switch event with no change.
     */
    public void setCameraFacing(CameraFacing facing) {
        cameraFacing.set(facing);
        notifyPropertyChanged(Event.CAMERA_FACE_SWITCH);
    }

    public void setFlashMode(FlashMode mode) {
        flashMode.set(mode);
        notifyPropertyChanged(Event.FLASH_MODE);
    }

    public void setIsHDROn(boolean isHDR) {
        hdrOn.set(isHDR);
        notifyPropertyChanged(Event.HDR_MODE);
    }

    public void notifyIsReady() {
        notifyPropertyChanged(Event.IS_READY);
    }

    public void notifyFilterPanelOpen() {
        notifyPropertyChanged(Event.FILTER_PANEL_OPEN);
    }

    public void notifyFilterPanelClose() {
        notifyPropertyChanged(Event.FILTER_PANEL_CLOSE);
    }

    public void notifyPictureTake() {
        notifyPropertyChanged(Event.PICTURE_TAKE);
    }

    public void notifyPictureTaken() {
        notifyPropertyChanged(Event.PICTURE_TAKEN);
    }

    public void notifyPhotoRollOpen() {
        notifyPropertyChanged(Event.PHOTO_ROLL_OPEN);
    }

    public void notifyPhotoRollCanceled() {
        notifyPropertyChanged(Event.PHOTO_ROLL_CANCELED);
    }

    /**
     * Always false, so this state never reports values that differ from their defaults.
     */
    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only superclass state, and the Parcel constructor below must read back the same data,
     * which here is just super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected CameraState(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CameraState> CREATOR = new Parcelable.Creator<CameraState>() {
        @Override
        public CameraState createFromParcel(Parcel in) {
            return new CameraState(in);
        }

        @Override
        public CameraState[] newArray(int size) {
            return new CameraState[size];
        }
    };

    @StateEvents
    public enum Event {
        IS_READY,
        FILTER_PANEL_OPEN,
        FILTER_PANEL_CLOSE,
        FLASH_MODE,
        HDR_MODE,
        CAMERA_FACE_SWITCH,
        PICTURE_TAKE,
        PICTURE_TAKEN,
        PHOTO_ROLL_OPEN,
        PHOTO_ROLL_CANCELED
    }

    /**
     * Preferences keys with their default values
     */
    private enum PROPERTIES implements PrefManger.TYPE_PROPERTY {
        /**
         * PrefProperty that stores a boolean
         *
         */
        HDR_ON(false),
        /**
         * PrefProperty that stores a FlashMode
         * @see FlashMode
         */
        FLASH_MODE(FlashMode.AUTO),
        /**
         * PrefProperty that stores a CameraFacing
         * @see CameraFacing
         */
        CAMERA_FACING(CameraFacing.BACK),
        /**
         * The lone semicolon ends the constant list so that the field and constructor below can
         * follow it.
         */
        ;

        @NonNull
        final PrefManger.PropertyConfig config;

        /**
         * Runs once per constant when the enum loads, keying each PropertyConfig by the constant's
         * name(), for example "FLASH_MODE" with default FlashMode.AUTO.
         */
        PROPERTIES(Object defaultValue) {
            config = new PrefManger.PropertyConfig(name(), defaultValue);
        }

        @Override
        @NonNull
        public PrefManger.PropertyConfig getConfig() {
            return config;
        }
    }
}
