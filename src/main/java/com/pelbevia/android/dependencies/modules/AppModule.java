/*
 * Supplies the application-wide bindings, most of them derived from the single Context given to
 * the constructor. That Context is used for the application object, the device id and two private
 * SharedPreferences files. Other bindings are fixed choices: the event bus from BusProvider, new
 * caches and presenter, a one-thread database scheduler, and interface bindings for the UI thread
 * and the job executor. Every provider is @Singleton, so each value is computed once per
 * component.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.dependencies.qualifiers.AppPreferences;
import com.pelbevia.android.dependencies.qualifiers.DbScheduler;
import com.pelbevia.android.dependencies.qualifiers.DeviceUID;
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor;
import com.pelbevia.android.dependencies.qualifiers.UserPreferences;
import com.pelbevia.android.domain.executor.JobExecutor;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.domain.executor.UiThread;
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.presenters.AppPresenter;
import com.pelbevia.android.presenters.interfaces.IAppPresenter;
import com.pelbevia.android.util.Security;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Filled by AppModule_MembersInjector when injectMembers(this) is called. It stays null until
     * then.
     */
    @Inject
    public RefreshTokenInteractor refreshTokenInteractor;

    /**
     * Every Context-based provider in this module reads this field, so it must be non-null for
     * those providers to work.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * Cast without a check; a ClassCastException follows if the Context given to the constructor
     * is not an PelbeviaApplication.
     */
    @Provides @Singleton
    public PelbeviaApplication providePelbeviaApplication() {
        return (PelbeviaApplication) context;
    }

    @Provides @Singleton
    public Context provideApplicationContext() {
        // Returns the same object that providePelbeviaApplication casts, so both bindings refer to
        // one instance.
        return this.context;
    }

    @Provides
    @Singleton
    public Bus provideEventBus() {
        // Returns whatever BusProvider.getInstance() hands back; this module creates no bus of its
        // own.
        return BusProvider.getInstance();
    }

    @DeviceUID
    @Provides @Singleton
    public String provideDeviceUID() {
        // The id is derived from the stored Context on first request. Because of @Singleton, later
        // requests get the same string without recomputing it.
        return Security.getDeviceUid(context);
    }

    @AppPreferences
    @Provides @Singleton
    public SharedPreferences provideAppSharedPreferences() {
        // MODE_PRIVATE limits the file to this app. Changing the name string would point reads at
        // a different, empty file.
        return context.getSharedPreferences("com.pelbevia.android.APP_PREFS", Context.MODE_PRIVATE);
    }

    @UserPreferences
    @Provides @Singleton
    public SharedPreferences provideUserSharedPreferences() {
        // Uses a different file name from the app preferences, so the two stores never share keys.
        return context.getSharedPreferences("com.pelbevia.android.PREFS", Context.MODE_PRIVATE);
    }

    @Provides @Singleton
    public StringCache provideStringCache() {
        // A new StringCache with default state. Sharing it across the app relies on the @Singleton
        // scope.
        return new StringCache();
    }

    @Provides @Singleton
    public BooleanCache provideBooleanCache() {
        return new BooleanCache();
    }

    @Provides @Singleton
    public IAppPresenter provideAppPresenter() {
        // Creates the presenter with no arguments, so it gets no injected dependencies from this
        // module.
        return new AppPresenter();
    }

    // Single-threaded scheduler so database work runs sequentially
    @DbScheduler
    @Provides @Singleton
    public Scheduler provideDbThreadExecutor() {
        // Executors.newFixedThreadPool queues extra tasks without bound, so a burst of database
        // work waits in line rather than being rejected.
        return Schedulers.from(Executors.newFixedThreadPool(1));
    }

    @Provides
    @Singleton
    public PostExecutionThread providePostExecutionThread(UiThread uiThread) {
        // Binds the PostExecutionThread interface to the injected UiThread, with no wrapping.
        return uiThread;
    }

    @JobThreadExecutor
    @Provides
    @Singleton
    public ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        // Binds the qualified ThreadExecutor to the injected JobExecutor. Requests without
        // @JobThreadExecutor do not match this binding.
        return jobExecutor;
    }


}
