/*
 * Implementors are both event source and handler: CALL_INTERFACE casts the argument to this
 * interface, iterates it, and calls back into it with each element.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_STATE_REVERTED_MainThread<T> extends Iterable<Object> {

    static public final EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            // Throws ClassCastException if the argument does not implement this interface.
            callEach(($EventCall_TransformSettings_STATE_REVERTED_MainThread<Object>) todo);
        }

        public void callEach($EventCall_TransformSettings_STATE_REVERTED_MainThread<Object> todo) {
            for (Object event : todo) {
                todo.$callEvent_TransformSettings_STATE_REVERTED_MainThread(event);
            }
        }
    };

    public void $callEvent_TransformSettings_STATE_REVERTED_MainThread(T event);

}
