/*
 * One shared EventCall serves every implementor: call casts the argument to this interface and
 * callEach invokes the implementor's callback for each element of its own iteration.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_STATE_REVERTED<T> extends Iterable<Object> {

    static public final EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            callEach(($EventCall_TransformSettings_STATE_REVERTED<Object>) todo);
        }

        public void callEach($EventCall_TransformSettings_STATE_REVERTED<Object> todo) {
            // Empty iteration means zero calls.
            for (Object event : todo) {
                todo.$callEvent_TransformSettings_STATE_REVERTED(event);
            }
        }
    };

    public void $callEvent_TransformSettings_STATE_REVERTED(T event);

}
