// Stand-in for the photo editor SDK class EditorLoadSettings: the source image and its size and
// type, read from the image header.
package ly.img.android.sdk.models.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;

import java.io.File;
import java.io.InputStream;

import ly.img.android.PESDK;
import ly.img.android.sdk.models.state.manager.Settings;

public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {

    public enum Event {
        STATE_REVERTED, SOURCE_IMAGE, SOURCE_IMAGE_INFO, PREVIEW_IMAGE_READY, IMAGE_IS_BROKEN
    }

    public enum ImageFileFormat {
        JPEG("image/jpeg"), PNG("image/png");

        private final String mimeType;

        ImageFileFormat(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    private static Bitmap previewImage;

    private Uri imageSource;
    private int imageSourceWidth = -1;
    private int imageSourceHeight = -1;
    private ImageFileFormat imageFileFormat = ImageFileFormat.JPEG;
    private boolean imageIsBroken = false;

    public EditorLoadSettings() {
        super(Event.class);
    }

    protected EditorLoadSettings(Parcel in) {
        super(in);
        imageSource = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(imageSource, flags);
    }

    public static Bitmap getPreviewImage() {
        return previewImage;
    }

    public static void setPreviewImage(Bitmap bitmap) {
        previewImage = bitmap;
    }

    public EditorLoadSettings setImageSourcePath(String path) {
        this.imageSource = path == null ? null : Uri.fromFile(new File(path));
        imageSourceWidth = -1;
        imageSourceHeight = -1;
        notifyPropertyChanged(Event.SOURCE_IMAGE);
        return this;
    }

    public Uri getImageSource() {
        return imageSource;
    }

    /** Reads size and type from the source header; an unreadable source is marked broken. */
    public void loadImageInfo() {
        if (imageSource == null || imageSourceWidth != -1) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = PESDK.getAppContext().getContentResolver().openInputStream(imageSource)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            options.outWidth = -1;
        }
        imageIsBroken = options.outWidth <= 0 || options.outHeight <= 0;
        if (imageIsBroken) {
            notifyPropertyChanged(Event.IMAGE_IS_BROKEN);
            return;
        }
        imageSourceWidth = options.outWidth;
        imageSourceHeight = options.outHeight;
        imageFileFormat = "image/png".equals(options.outMimeType) ? ImageFileFormat.PNG : ImageFileFormat.JPEG;
        notifyPropertyChanged(Event.SOURCE_IMAGE_INFO);
    }

    public int getImageSourceWidth() {
        return imageSourceWidth;
    }

    public int getImageSourceHeight() {
        return imageSourceHeight;
    }

    public ImageFileFormat getImageFileFormat() {
        return imageFileFormat;
    }

    public int getImageSourceAngle() {
        return 0;
    }

    public double getImageAspect() {
        return imageSourceWidth / (double) imageSourceHeight;
    }

    public boolean isImageIsBroken() {
        return imageIsBroken;
    }
}
