/*
 * Wires tracking as a chain. A PelbeviaTracker is built from the context, the DeviceUID-qualified
 * device id and the API service, then placed in a Tracker list, and that list fills a
 * TrackerManager. All three are singletons, so the list and the manager share one tracker
 * instance.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.dependencies.qualifiers.DeviceUID;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.tracking.PelbeviaTracker;
import com.pelbevia.android.tracking.Tracker;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

@Module
public class TrackingModule {

    @Singleton
    @Provides
    public PelbeviaTracker providePelbeviaTracker(Context context, @DeviceUID String deviceUid, IApiService apiService) {
        return new PelbeviaTracker(context, deviceUid, apiService);
    }

    @Singleton
    @Provides
    public List<Tracker> provideTrackers(PelbeviaTracker pelbeviaTracker) {
        // Copying into an ArrayList gives a resizable list, because Arrays.asList alone would be
        // fixed-size.
        return new ArrayList<>(Arrays.asList(
                pelbeviaTracker
        ));
    }

    @Singleton
    @Provides
    public TrackerManager provideTrackerManager(List<Tracker> trackers) {
        TrackerManager manager = new TrackerManager();
        for(Tracker tracker: trackers) {
            manager.addTracker(tracker);
        }
        return manager;
    }


}
