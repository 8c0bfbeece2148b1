// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_UNDO_MainThread<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_HistoryState_UNDO_MainThread<Object>) todo) {
                (($EventCall_HistoryState_UNDO_MainThread<Object>) todo).$callEvent_HistoryState_UNDO_MainThread(event);
            }
        }
    };

    void $callEvent_HistoryState_UNDO_MainThread(T event);
}
