// Stand-in for the photo editor SDK's generated event interface (same pattern as the present ones).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_LayerListSettings_LAYER_LIST<T> extends Iterable<Object> {
    EventCall CALL_INTERFACE = new EventCall() {
        public void call(Object todo) {
            for (Object event : ($EventCall_LayerListSettings_LAYER_LIST<Object>) todo) {
                (($EventCall_LayerListSettings_LAYER_LIST<Object>) todo).$callEvent_LayerListSettings_LAYER_LIST(event);
            }
        }
    };

    void $callEvent_LayerListSettings_LAYER_LIST(T event);
}
