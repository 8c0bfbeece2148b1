package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_CameraSettings_OUTPUT_PATH<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_CameraSettings_OUTPUT_PATH callsClass = ($EventCall_CameraSettings_OUTPUT_PATH) eventControlFaceClass;
            dispatchOutputPathEvents(callsClass);
        }

        // Passes each object the receiver iterates over to its own output-path callback, in
        // iteration order. An empty iterator calls nothing.
        public void dispatchOutputPathEvents($EventCall_CameraSettings_OUTPUT_PATH<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_CameraSettings_OUTPUT_PATH(anInterfaceClass);
            }
        }
    };

    void $callEvent_CameraSettings_OUTPUT_PATH(T value);
}
