/*
 * Holds one process-wide MainThreadBus, created when the class loads, and returns that same
 * instance to every caller.
 */
package com.pelbevia.android.eventbus;

import com.squareup.otto.Bus;

public final class BusProvider {
    private static final Bus bus = new MainThreadBus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return bus;
    }
}
