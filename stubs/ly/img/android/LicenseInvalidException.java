// Stand-in for the photo editor SDK class ly.img.android.LicenseInvalidException.
package ly.img.android;

public class LicenseInvalidException extends Exception {
    public LicenseInvalidException(String message) {
        super(message);
    }

    public LicenseInvalidException(String message, Throwable cause) {
        super(message, cause);
    }
}
