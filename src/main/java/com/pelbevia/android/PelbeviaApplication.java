package com.pelbevia.android;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ProcessLifecycleOwner;

import com.pelbevia.android.crashreporting.CrashReportManager;
import com.pelbevia.android.crashreporting.CrashReporter;
import com.pelbevia.android.data.DBManager;
import com.pelbevia.android.dependencies.ComponentInitializer;
import com.pelbevia.android.dependencies.components.AppComponent;
import com.pelbevia.android.dependencies.qualifiers.Crashlytics;
import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;
import com.pelbevia.android.manager.UserUpdater;
import com.pelbevia.android.presenters.interfaces.IAppPresenter;
import com.pelbevia.android.service.upload.MediaHasher;
import com.pelbevia.android.service.upload.NetworkObserver;
import com.pelbevia.android.service.upload.TransferServiceInitializer;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Builds the dependency graph, then starts the app-wide services: activity tracking, network and
 * transfer-service observers on the process lifecycle, the database check and the periodic user
 * refresh. The photo editor SDK is initialised where editing starts (ContentFragment), so its
 * licence check decides there whether editing may run.
 */
public class PelbeviaApplication extends Application {

    /**
     * Null until setAppComponent is called. Every activity's onCreate reads it through
     * appComponent(), so no screen can be created before it is set.
     */
    private static AppComponent appComponent;

    /**
     * True while one of the app's screens is resumed.
     */
    public boolean isForeground;

    @Inject
    IAppPresenter appPresenter;
    @Inject
    TrackerManager trackerManager;
    @Inject
    UserUpdater userUpdater;
    @Inject
    PhotoEditorConfigurator photoEditorConfigurator;
    @Inject
    @Crashlytics
    CrashReporter crashReporter;
    @Inject
    DBManager dbManager;
    /**
     * Nothing is built here. MediaHasher is created on the first get(), and later calls return
     * that same instance.
     */
    @Inject
    Lazy<MediaHasher> mediaHasher;

    private NetworkObserver networkObserver;

    public static AppComponent appComponent() {
        return appComponent;
    }

    public static void setAppComponent(AppComponent component) {
        appComponent = component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The graph must exist before injection: AppPresenter injects itself when it is created.
        ComponentInitializer.initComponents(this);
        // Fills the @Inject fields. Every field used below is null before this line.
        appComponent().inject(this);

        // Replaces CrashReportManager's log-only default reporter. Errors reported before this
        // line still go to that default.
        CrashReportManager.init(crashReporter);
        // Application.onCreate runs before any activity is created, so the tracker sees the
        // callbacks of the first screen too.
        registerActivityLifecycleCallbacks(appPresenter.getActivityTracker());

        // Kept in a field so getNetworkObserver returns the same instance that receives the
        // process lifecycle events.
        networkObserver = new NetworkObserver(this);
        // Observers added to this lifecycle are brought up to its current state at once. After
        // that they follow the app as a whole coming to the foreground or going to the background.
        Lifecycle processLifecycle = ProcessLifecycleOwner.get().getLifecycle();
        processLifecycle.addObserver(networkObserver);
        processLifecycle.addObserver(new TransferServiceInitializer(this));

        dbManager.initialize();
        userUpdater.start();
        trackerManager.trackApplicationOpen();
    }

    public NetworkObserver getNetworkObserver() {
        return networkObserver;
    }
}
