// Stand-in for the photo editor SDK interface EventListenerInterface.
package ly.img.android.sdk.models.state.manager;

public interface EventListenerInterface<E> {
    void onStateChangeEvent(E event);
}
