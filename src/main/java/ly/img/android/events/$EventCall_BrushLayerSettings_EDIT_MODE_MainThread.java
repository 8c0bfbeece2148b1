package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

/**
 * Detailed EventCalls implement this interface to get an easy way for support the Iterator for EventCalls
 */

public interface $EventCall_BrushLayerSettings_EDIT_MODE_MainThread<T>  extends Iterable<Object> {
    /**
     * This is a index to get all calls from a $Event
     */
    EventCall CALL_INTERFACE  = new EventCall(){

        // The argument must implement this interface, or the cast throws ClassCastException.
        @Override
        public void call(Object eventControlFaceClass) {
            $EventCall_BrushLayerSettings_EDIT_MODE_MainThread callsClass = ($EventCall_BrushLayerSettings_EDIT_MODE_MainThread) eventControlFaceClass;
            dispatchEditModeMainThreadEvents(callsClass);
        }

        // Feeds every iterated object to the main-thread edit-mode callback, in order. This does
        // not switch threads itself, so the caller must already be on the main thread.
        public void dispatchEditModeMainThreadEvents($EventCall_BrushLayerSettings_EDIT_MODE_MainThread<Object> interfaceClass){
            for (Object anInterfaceClass : interfaceClass) {
                interfaceClass.$callEvent_BrushLayerSettings_EDIT_MODE_MainThread(anInterfaceClass);
            }
        }
    };

    void $callEvent_BrushLayerSettings_EDIT_MODE_MainThread(T value);
}
