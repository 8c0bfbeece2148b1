/*
 * The shared CALL_INTERFACE casts its argument to this interface and calls the implementor's
 * callback once for each element its iterator yields, in that order.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_ROTATION<T> extends Iterable<Object> {

    static public final EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            callEach(($EventCall_TransformSettings_ROTATION<Object>) todo);
        }

        public void callEach($EventCall_TransformSettings_ROTATION<Object> todo) {
            // No elements means no calls.
            for (Object event : todo) {
                todo.$callEvent_TransformSettings_ROTATION(event);
            }
        }
    };

    public void $callEvent_TransformSettings_ROTATION(T event);

}
