/*
 * Dispatches queued events through one shared EventCall that casts the given object to this
 * interface and hands each iterated element, in order, to the callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_ROTATION_MainThread<T> extends Iterable<Object> {

    static public final EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            // A non-implementing argument throws ClassCastException.
            callEach(($EventCall_TransformSettings_ROTATION_MainThread<Object>) todo);
        }

        public void callEach($EventCall_TransformSettings_ROTATION_MainThread<Object> todo) {
            for (Object event : todo) {
                todo.$callEvent_TransformSettings_ROTATION_MainThread(event);
            }
        }
    };

    public void $callEvent_TransformSettings_ROTATION_MainThread(T event);

}
