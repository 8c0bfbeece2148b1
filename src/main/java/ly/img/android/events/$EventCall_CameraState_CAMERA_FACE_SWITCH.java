package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_CameraState_CAMERA_FACE_SWITCH<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_CameraState_CAMERA_FACE_SWITCH callsClass = ($EventCall_CameraState_CAMERA_FACE_SWITCH) eventControlFaceClass;
            dispatchFaceSwitchEvents(callsClass);
        }

        // Passes each object the receiver iterates over to its own face-switch callback, in
        // iteration order. An empty iterator calls nothing.
        public void dispatchFaceSwitchEvents($EventCall_CameraState_CAMERA_FACE_SWITCH<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_CameraState_CAMERA_FACE_SWITCH(anInterfaceClass);
            }
        }
    };

    void $callEvent_CameraState_CAMERA_FACE_SWITCH(T value);
}
