// Stand-in for the photo editor SDK class ly.img.android.AuthorizationException.
package ly.img.android;

public class AuthorizationException extends RuntimeException {
    public AuthorizationException(String message) {
        super(message);
    }
}
