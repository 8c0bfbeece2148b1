// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_ASPECT_MainThread<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_TransformSettings_ASPECT_MainThread<Object>) todo) {
                (($EventCall_TransformSettings_ASPECT_MainThread<Object>) todo).$callEvent_TransformSettings_ASPECT_MainThread(event);
            }
        }
    };

    void $callEvent_TransformSettings_ASPECT_MainThread(T event);
}
