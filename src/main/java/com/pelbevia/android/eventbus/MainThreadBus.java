/*
 * Extends the event bus so that subscribers receive every post on the main thread.
 */
package com.pelbevia.android.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        // Off the main thread the event is queued to the main looper, so delivery is later and
        // asynchronous. On the main thread, delivery happens right away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
