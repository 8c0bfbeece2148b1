// Stand-in for the photo editor SDK class ly.img.android.sdk.models.EventCall.
package ly.img.android.sdk.models;

public abstract class EventCall {
    public abstract void call(Object todo);
}
