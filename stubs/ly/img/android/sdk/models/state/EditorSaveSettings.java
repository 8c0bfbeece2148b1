// Stand-in for the photo editor SDK class EditorSaveSettings: where and how the result is written.
package ly.img.android.sdk.models.state;

import android.os.Parcel;

import ly.img.android.sdk.exif.modes.ExifMode;
import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.state.manager.Settings;

public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {

    public enum Event {
        CHANGE_SIZE, JPEG_QUALITY, OUTPUT_PATH, STATE_REVERTED
    }

    private String outputFilePath;
    private int jpegQuality = 80;

    public EditorSaveSettings() {
        super(Event.class);
    }

    protected EditorSaveSettings(Parcel in) {
        super(in);
        outputFilePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(outputFilePath);
    }

    public EditorSaveSettings setOutputFilePath(String outputFilePath) {
        this.outputFilePath = outputFilePath;
        notifyPropertyChanged(Event.OUTPUT_PATH);
        return this;
    }

    public String generateOutputFilePath() {
        return outputFilePath;
    }

    /** 1 = JPEG, 2 = PNG (the PNG case is chosen by the number 2 in ImageSaveOperation). */
    public int determinedExportFormat() {
        return outputFilePath != null && outputFilePath.toLowerCase().endsWith(".png") ? 2 : 1;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public ExifMode getExifMode() {
        return new ExifModeCopyAll();
    }

    public boolean isAlwaysUseImgLyEncoder() {
        return false;
    }
}
