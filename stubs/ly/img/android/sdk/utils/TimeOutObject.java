// Stand-in for the photo editor SDK class TimeOutObject: calls back once after the last
// setTimeOut call, on the main thread.
package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class TimeOutObject<T> {
    public interface Callback<T> {
        void onTimeOut(T object);
    }

    private Callback<T> callback;
    private Handler handler;
    private Runnable pending;

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void setTimeOut(int millis, final T object) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = new Runnable() {
            @Override
            public void run() {
                callback.onTimeOut(object);
            }
        };
        handler.postDelayed(pending, millis);
    }
}
