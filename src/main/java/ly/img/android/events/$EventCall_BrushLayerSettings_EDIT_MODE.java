package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_BrushLayerSettings_EDIT_MODE<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_BrushLayerSettings_EDIT_MODE callsClass = ($EventCall_BrushLayerSettings_EDIT_MODE) eventControlFaceClass;
            dispatchEditModeEvents(callsClass);
        }

        // Passes each object the receiver iterates over to its own edit-mode callback, in
        // iteration order. An empty iterator calls nothing.
        public void dispatchEditModeEvents($EventCall_BrushLayerSettings_EDIT_MODE<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_BrushLayerSettings_EDIT_MODE(anInterfaceClass);
            }
        }
    };

    void $callEvent_BrushLayerSettings_EDIT_MODE(T value);
}
