// Stand-in for the photo editor SDK class Decoder.
package ly.img.android.sdk.decoder;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import ly.img.android.PESDK;

public class Decoder {
    public static InputStream getInputStream(Uri uri) throws FileNotFoundException {
        return PESDK.getAppContext().getContentResolver().openInputStream(uri);
    }
}
