/*
 * Pairs an iterable of pending events with one callback; the shared CALL_INTERFACE walks the
 * iterable and invokes that callback once per element.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_PREVIEW_DIRTY_MainThread<T> extends Iterable<Object> {

    static public final EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            // A non-implementing argument throws ClassCastException here.
            callEach(($EventCall_TransformSettings_PREVIEW_DIRTY_MainThread<Object>) todo);
        }

        public void callEach($EventCall_TransformSettings_PREVIEW_DIRTY_MainThread<Object> todo) {
            // Iteration order is whatever the implementor's iterator gives.
            for (Object event : todo) {
                todo.$callEvent_TransformSettings_PREVIEW_DIRTY_MainThread(event);
            }
        }
    };

    public void $callEvent_TransformSettings_PREVIEW_DIRTY_MainThread(T event);

}
