// Stand-in for the photo editor SDK class ImageSource: an image from a drawable resource or a
// uri, decoded with BitmapFactory.
package ly.img.android.sdk.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.InputStream;

import ly.img.android.PESDK;
import ly.img.android.sdk.models.ImageSize;

public class ImageSource implements Parcelable {
    private final int resourceId;
    private final Uri uri;

    private ImageSource(int resourceId, Uri uri) {
        this.resourceId = resourceId;
        this.uri = uri;
    }

    public static ImageSource create(int drawableRes) {
        return new ImageSource(drawableRes, null);
    }

    public static ImageSource create(Uri uri) {
        return new ImageSource(0, uri);
    }

    protected ImageSource(Parcel in) {
        resourceId = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public boolean hasResourceId() {
        return resourceId != 0;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isStateful() {
        return false;
    }

    public boolean isStaticImage() {
        return true;
    }

    public boolean isVector() {
        return false;
    }

    private Bitmap decode(BitmapFactory.Options options) {
        if (hasResourceId()) {
            return BitmapFactory.decodeResource(PESDK.getAppResource(), resourceId, options);
        }
        try (InputStream in = Decoder.getInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    public ImageSize getSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        return options.outWidth > 0 ? new ImageSize(options.outWidth, options.outHeight) : ImageSize.ZERO;
    }

    public Bitmap getBitmap() {
        return decode(new BitmapFactory.Options());
    }

    public Bitmap getBitmap(int width, int height, boolean minSize) {
        return getBitmap();
    }

    public Bitmap getBitmap(int width, int height, boolean minSize, int[] drawableState) {
        return getBitmap();
    }

    public void recycle() {
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageSource)) {
            return false;
        }
        ImageSource that = (ImageSource) o;
        return resourceId == that.resourceId && (uri == null ? that.uri == null : uri.equals(that.uri));
    }

    @Override
    public int hashCode() {
        return 31 * resourceId + (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(Parcel in) {
            return new ImageSource(in);
        }

        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };
}
