// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_OverlaySettings_BACKDROP<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_OverlaySettings_BACKDROP<Object>) todo) {
                (($EventCall_OverlaySettings_BACKDROP<Object>) todo).$callEvent_OverlaySettings_BACKDROP(event);
            }
        }
    };

    void $callEvent_OverlaySettings_BACKDROP(T event);
}
