package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_CameraSettings_CAMERA_ROLL_INTENT<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_CameraSettings_CAMERA_ROLL_INTENT callsClass = ($EventCall_CameraSettings_CAMERA_ROLL_INTENT) eventControlFaceClass;
            dispatchCameraRollIntentEvents(callsClass);
        }

        // Passes each object the receiver iterates over to its own camera-roll-intent callback, in
        // iteration order. An empty iterator calls nothing.
        public void dispatchCameraRollIntentEvents($EventCall_CameraSettings_CAMERA_ROLL_INTENT<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_CameraSettings_CAMERA_ROLL_INTENT(anInterfaceClass);
            }
        }
    };

    void $callEvent_CameraSettings_CAMERA_ROLL_INTENT(T value);
}
