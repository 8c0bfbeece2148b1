/*
 * Lets one shared EventCall dispatch a batch: call casts its argument to this interface, iterates
 * it, and passes each element in iterator order to the single callback method.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread<T> extends Iterable<Object> {

    static public final EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            callEach(($EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread<Object>) todo);
        }

        public void callEach($EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread<Object> todo) {
            // An empty iterable produces no callback.
            for (Object event : todo) {
                todo.$callEvent_TransformSettings_ORIENTATION_OFFSET_MainThread(event);
            }
        }
    };

    public void $callEvent_TransformSettings_ORIENTATION_OFFSET_MainThread(T event);

}
