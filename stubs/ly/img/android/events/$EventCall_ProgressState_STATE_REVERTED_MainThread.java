// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ProgressState_STATE_REVERTED_MainThread<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_ProgressState_STATE_REVERTED_MainThread<Object>) todo) {
                (($EventCall_ProgressState_STATE_REVERTED_MainThread<Object>) todo).$callEvent_ProgressState_STATE_REVERTED_MainThread(event);
            }
        }
    };

    void $callEvent_ProgressState_STATE_REVERTED_MainThread(T event);
}
