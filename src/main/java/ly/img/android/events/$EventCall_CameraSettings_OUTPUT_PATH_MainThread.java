package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_CameraSettings_OUTPUT_PATH_MainThread<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_CameraSettings_OUTPUT_PATH_MainThread callsClass = ($EventCall_CameraSettings_OUTPUT_PATH_MainThread) eventControlFaceClass;
            dispatchOutputPathMainThreadEvents(callsClass);
        }

        // Feeds every iterated object to the main-thread output-path callback, in order. This does
        // not switch threads itself, so the caller must already be on the main thread.
        public void dispatchOutputPathMainThreadEvents($EventCall_CameraSettings_OUTPUT_PATH_MainThread<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_CameraSettings_OUTPUT_PATH_MainThread(anInterfaceClass);
            }
        }
    };

    void $callEvent_CameraSettings_OUTPUT_PATH_MainThread(T value);
}
