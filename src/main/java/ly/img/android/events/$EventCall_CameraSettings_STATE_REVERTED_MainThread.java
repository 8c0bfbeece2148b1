package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_CameraSettings_STATE_REVERTED_MainThread<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_CameraSettings_STATE_REVERTED_MainThread callsClass = ($EventCall_CameraSettings_STATE_REVERTED_MainThread) eventControlFaceClass;
            dispatchCameraStateRevertedMainThreadEvents(callsClass);
        }

        // Feeds every iterated object to the main-thread camera state-reverted callback, in order.
        // This does not switch threads itself, so the caller must already be on the main thread.
        public void dispatchCameraStateRevertedMainThreadEvents($EventCall_CameraSettings_STATE_REVERTED_MainThread<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_CameraSettings_STATE_REVERTED_MainThread(anInterfaceClass);
            }
        }
    };

    void $callEvent_CameraSettings_STATE_REVERTED_MainThread(T value);
}
