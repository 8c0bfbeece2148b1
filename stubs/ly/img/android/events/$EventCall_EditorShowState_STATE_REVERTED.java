// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_STATE_REVERTED<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_EditorShowState_STATE_REVERTED<Object>) todo) {
                (($EventCall_EditorShowState_STATE_REVERTED<Object>) todo).$callEvent_EditorShowState_STATE_REVERTED(event);
            }
        }
    };

    void $callEvent_EditorShowState_STATE_REVERTED(T event);
}
