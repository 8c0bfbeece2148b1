// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_PREVIEW_DIRTY<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_EditorShowState_PREVIEW_DIRTY<Object>) todo) {
                (($EventCall_EditorShowState_PREVIEW_DIRTY<Object>) todo).$callEvent_EditorShowState_PREVIEW_DIRTY(event);
            }
        }
    };

    void $callEvent_EditorShowState_PREVIEW_DIRTY(T event);
}
