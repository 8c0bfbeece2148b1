package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_CameraSettings_STATE_REVERTED<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_CameraSettings_STATE_REVERTED callsClass = ($EventCall_CameraSettings_STATE_REVERTED) eventControlFaceClass;
            dispatchCameraStateRevertedEvents(callsClass);
        }

        // Passes each object the receiver iterates over to its own camera state-reverted callback,
        // in iteration order. An empty iterator calls nothing.
        public void dispatchCameraStateRevertedEvents($EventCall_CameraSettings_STATE_REVERTED<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_CameraSettings_STATE_REVERTED(anInterfaceClass);
            }
        }
    };

    void $callEvent_CameraSettings_STATE_REVERTED(T value);
}
