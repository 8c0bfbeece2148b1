// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_OverlaySettings_INTENSITY<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_OverlaySettings_INTENSITY<Object>) todo) {
                (($EventCall_OverlaySettings_INTENSITY<Object>) todo).$callEvent_OverlaySettings_INTENSITY(event);
            }
        }
    };

    void $callEvent_OverlaySettings_INTENSITY(T event);
}
