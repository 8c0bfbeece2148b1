package ly.img.android.sdk.models.state;

import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;

import java.io.File;

import ly.img.android.acs.GPSLocationProvider;
import ly.img.android.sdk.models.constant.Directory;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.utils.Trace;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * Camera capture settings. An explicit output file path takes priority over the export directory
 * and prefix, and each setter clears whichever of the two it overrides.
 */
public class CameraSettings extends Settings<CameraSettings.Event> {
    private String exportDir = null;
    private String exportPrefix = null;
    private String outputFilePath = null;
    private String cameraRollIntent = null;
    private boolean openEditorAfterCapture = true;
    /**
     * RGBA in the range 0 to 1. Alpha stays at 1 because the setters only write the first three
     * channels.
     */
    private float[] backgroundColor = new float[]{0f, 0f, 0f, 1f};

    @Nullable
    private Class<? extends GPSLocationProvider> locationProviderClass;
    private GPSLocationProvider locationProvider;

    public CameraSettings() {
        super(Event.class);
    }

    /**
     * Converts each 0 to 255 channel to 0 to 1. For example, a red value of 51 becomes 0.2. The
     * alpha of the int is ignored.
     */
    public CameraSettings setBackgroundRGBColor(@ColorInt int rgbColor) {
        backgroundColor[0] = Color.red(rgbColor) / 255f;
        backgroundColor[1] = Color.green(rgbColor) / 255f;
        backgroundColor[2] = Color.blue(rgbColor) / 255f;
        notifyPropertyChanged(Event.BACKGROUND_COLOR);

        return this;
    }

    /**
     * Set background color for camera preview
     *
     * @param backgroundColor float array of rgb or rgba color for background
     */
    public CameraSettings setBackgroundRGBColor(float[] backgroundColor) {
        // A 4 element array is accepted, but its alpha value is never copied.
        if (backgroundColor.length == 3 || backgroundColor.length == 4) {
            this.backgroundColor[0] = backgroundColor[0];
            this.backgroundColor[1] = backgroundColor[1];
            this.backgroundColor[2] = backgroundColor[2];
            notifyPropertyChanged(Event.BACKGROUND_COLOR);
        } else {
            throw new IllegalArgumentException("BackgroundColor array must have size 3 for RGB or size 4 RGBA, in range of 0f - 1f");
        }

        return this;
    }

    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float[] getBackgroundColor() {
        Trace.out("Background", "getBackgroundColor", backgroundColor);
        return backgroundColor;
    }

    /**
     * Set the class for determining the device location
     *
     * @param gpsLocationClass class that is instantiated to provide the location
     * @see GPSLocationProvider
     */
    public CameraSettings setGPSLocationProvider(Class<? extends GPSLocationProvider> gpsLocationClass) {
        // Setting a new class does not replace a provider that has already been created.
        this.locationProviderClass = gpsLocationClass;
        return this;
    }

    @Nullable
    public GPSLocationProvider getLocationProvider() {
        if (locationProvider == null && locationProviderClass != null) {
            try {
                locationProvider = locationProviderClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return locationProvider;
    }

    /**
     * Generates the output file path if no path is set. And create the output folder if it does not exist.
     *
     * @see #setOutputFilePath(String)
     */
    public String generateOutputFilePath() {
        String imageName;
        File exportFile;

        if (outputFilePath == null) {

            String exportDir = this.exportDir;

            if (exportDir == null) {
                // With no export directory set, the public DCIM directory is used, and the default
                // prefix is "img_".
                exportDir = Environment.getExternalStoragePublicDirectory(Directory.DCIM.dir).getAbsolutePath();
            }

            String exportPrefix = this.exportPrefix;

            if (exportPrefix == null) {
                exportPrefix = "img_";
            }

            exportFile = new File(exportDir);

            if (!exportFile.exists()) {
                // The result of mkdirs is ignored, so a directory that cannot be created only
                // shows up later, when the file is written.
                exportFile.mkdirs();
            }

            // For example, a prefix of "img_" at time 1500000000000 gives
            // <dir>/img_1500000000000.jpg.
            imageName = exportFile.getAbsolutePath() + "/" + exportPrefix + System.currentTimeMillis() + ".jpg";
            outputFilePath = imageName;
        }else {
            // Splits at the last '/'. A path with no '/' would make the length arithmetic below
            // produce an index of -1.
            imageName = outputFilePath.substring(outputFilePath.lastIndexOf("/") + 1);
            exportFile = new File(outputFilePath.substring(0, outputFilePath.length() - imageName.length() - 1));

            if (!exportFile.exists()) {
                exportFile.mkdirs();
            }
        }

        return outputFilePath;
    }

    public boolean isOpenEditorAfterCapture() {
        return openEditorAfterCapture;
    }

    /**
     * Set this to true if the editor should be opened with the captured image.
     */
    public void setOpenEditorAfterCapture(boolean openEditorAfterCapture) {
        this.openEditorAfterCapture = openEditorAfterCapture;
    }

    /**
     * Set the absolute path where the output image should be stored.<br/>
     * Example: /mnt/external/my/path/my_image.png<br/>
     *
     * @param path
     */
    public CameraSettings setOutputFilePath(@NonNull String path) {
        // Clears the prefix and directory, so clearing this path later falls back to the defaults
        // and not to the earlier values.
        this.exportPrefix = null;
        this.outputFilePath = path;
        this.exportDir = null;
        notifyPropertyChanged(Event.OUTPUT_PATH);
        return this;
    }

    /**
     * Set the directory path where the output image should be stored into.<br/>
     * Example: /mnt/external/my/path/my/<br/>
     * <p/>
     * If you set an output file path, it prevails this {@code exportDir} and {@code exportPrefix}.
     *
     * @see #setOutputFilePath(String)
     */
    public CameraSettings setExportDir(String path) {
        this.outputFilePath = null;
        this.exportDir = path;
        notifyPropertyChanged(Event.OUTPUT_PATH);
        return this;
    }

    /**
     * Set the output directory to a enviroment directory like {@code Directory.DCIM} or {@code Directory.PICTURES}
     * and add a folderName in this folder.<br/>
     * Example: {@code setExportDir(Directory.DCIM, "PhotoEditor")}<br/>
     * <p/>
     * If you set an output file path, it prevails this {@code exportDir} and {@code exportPrefix}.
     *
     * @see #setOutputFilePath(String)
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @NonNull
    public CameraSettings setExportDir(@NonNull Directory.EnvironmentDirApi19 environmentDir, @NonNull String folderName) {
        return setExportDir((Directory.EnvironmentDir) environmentDir, folderName);
    }

    /**
     * Set the output directory to a enviroment directory and add a folderName in this folder.
     *
     * @see #setOutputFilePath(String)
     */
    @NonNull
    public CameraSettings setExportDir(@NonNull Directory.EnvironmentDir environmentDir, @NonNull String folderName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(environmentDir.dir), folderName);
        this.outputFilePath = null;
        this.exportDir = dir.getAbsolutePath();
        notifyPropertyChanged(Event.OUTPUT_PATH);

        return this;
    }

    /**
     * Set the the prefix of the generated filename, which is a prefix to the current time in millis and ".jpg" as file extension.<br/>
     * Example: {@code setExportPrefix("my_img_") to "my_img_532434583577.jpg" }<br/>
     * <p/>
     * If you set an output file path, it prevails this {@code exportDir} and {@code exportPrefix}.
     *
     * @see #setOutputFilePath(String)
     */
    public CameraSettings setExportPrefix(String prefix) {

        // Keeps exportDir but drops any explicit output path, so the file name is generated again.
        this.exportPrefix = prefix;

        this.outputFilePath = null;
        notifyPropertyChanged(Event.OUTPUT_PATH);
        return this;
    }

    /**
     * Set the name of the activity intent that is used to open the camera roll.
     *
     * @param cameraRollIntentActivity intent activity string
     */
    public CameraSettings setCameraRollIntent(String cameraRollIntentActivity) {
        this.cameraRollIntent = cameraRollIntentActivity;
        notifyPropertyChanged(Event.CAMERA_ROLL_INTENT);
        return this;
    }

    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(exportDir);
        dest.writeString(exportPrefix);
        dest.writeString(outputFilePath);
        dest.writeString(cameraRollIntent);
        // The boolean is stored as one byte, and any non-zero value is read back as true.
        dest.writeByte(openEditorAfterCapture ? (byte) 1 : (byte) 0);
        // A Class is Serializable, so the provider class survives a parcel round trip. The created
        // provider instance does not.
        dest.writeSerializable(locationProviderClass);
        dest.writeFloatArray(backgroundColor);
    }

    protected CameraSettings(Parcel in) {
        super(in);
        exportDir = in.readString();
        exportPrefix = in.readString();
        outputFilePath = in.readString();
        cameraRollIntent = in.readString();
        openEditorAfterCapture = in.readByte() != 0;
        locationProviderClass = (Class<? extends GPSLocationProvider>) in.readSerializable();
        backgroundColor = in.createFloatArray();
    }

    public static final Parcelable.Creator<CameraSettings> CREATOR = new Parcelable.Creator<CameraSettings>() {
        @Override
        public CameraSettings createFromParcel(Parcel in) {
            return new CameraSettings(in);
        }

        @Override
        public CameraSettings[] newArray(int size) {
            return new CameraSettings[size];
        }
    };

    @StateEvents
    public enum Event {
        /**
         * Event called when the output path of the image changes {@link #setOutputFilePath(String)}
         */
        OUTPUT_PATH,
        BACKGROUND_COLOR,
        CAMERA_ROLL_INTENT
    }
}
