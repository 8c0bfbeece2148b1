// Stand-in for the photo editor SDK EXIF reader/writer Exify (device work: copies no EXIF data).
package ly.img.android.sdk.exif;

import java.io.IOException;
import java.io.InputStream;

public class Exify {
    public enum TAG {
        ORIENTATION
    }

    public void readExif(InputStream in, int options) throws IOException {
        if (in != null) {
            in.close();
        }
    }

    public void writeExif(String path) throws IOException {
    }

    public Object getTag(TAG tag) {
        return null;
    }

    public void setTag(Object tag) {
    }

    public void setTagValue(TAG tag, Object value) {
    }

    public void deleteTag(TAG tag) {
    }
}
