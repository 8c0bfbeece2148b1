/*
 * CALL_INTERFACE turns any implementor into a batch dispatch: it casts the argument to this
 * interface and feeds every element its iterator yields to the implementor's own callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_PREVIEW_DIRTY<T> extends Iterable<Object> {

    static public final EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            callEach(($EventCall_TransformSettings_PREVIEW_DIRTY<Object>) todo);
        }

        public void callEach($EventCall_TransformSettings_PREVIEW_DIRTY<Object> todo) {
            for (Object event : todo) {
                todo.$callEvent_TransformSettings_PREVIEW_DIRTY(event);
            }
        }
    };

    public void $callEvent_TransformSettings_PREVIEW_DIRTY(T event);

}
