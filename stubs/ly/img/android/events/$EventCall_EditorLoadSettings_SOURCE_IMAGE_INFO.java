// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<Object>) todo) {
                (($EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<Object>) todo).$callEvent_EditorLoadSettings_SOURCE_IMAGE_INFO(event);
            }
        }
    };

    void $callEvent_EditorLoadSettings_SOURCE_IMAGE_INFO(T event);
}
