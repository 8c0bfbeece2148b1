package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_BrushLayerSettings_COLOR<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_BrushLayerSettings_COLOR callsClass = ($EventCall_BrushLayerSettings_COLOR) eventControlFaceClass;
            dispatchColorEvents(callsClass);
        }

        // Passes each object the receiver iterates over back to its own color callback, in
        // iteration order. An empty iterator calls nothing.
        public void dispatchColorEvents($EventCall_BrushLayerSettings_COLOR<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_BrushLayerSettings_COLOR(anInterfaceClass);
            }
        }
    };

    void $callEvent_BrushLayerSettings_COLOR(T value);
}
