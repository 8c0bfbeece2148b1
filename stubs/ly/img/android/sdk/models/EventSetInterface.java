// Stand-in for the photo editor SDK interface ly.img.android.sdk.models.EventSetInterface.
package ly.img.android.sdk.models;

public interface EventSetInterface {
}
