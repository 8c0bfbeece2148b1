/*
 * Supplies a PelbeviaTracker on demand by pulling a context, a device id and an API service from
 * three providers and handing them to the module method. The providers are stored at construction
 * and are not called until get runs. Each get call asks every provider again.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.tracking.PelbeviaTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that resolves the three dependencies in argument order and passes them to
 * TrackingModule.providePelbeviaTracker.
 */
public final class TrackingModule_ProvidePelbeviaTrackerFactory implements Factory<PelbeviaTracker> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> deviceUidProvider;

  private final Provider<IApiService> apiServiceProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled at runtime; otherwise the
   * values are stored as given.
   */
  public TrackingModule_ProvidePelbeviaTrackerFactory(
      TrackingModule module,
      Provider<Context> contextProvider,
      Provider<String> deviceUidProvider,
      Provider<IApiService> apiServiceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceUidProvider != null;
    this.deviceUidProvider = deviceUidProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * A null from the module method is not returned; it is turned into a NullPointerException
   * carrying the message below.
   */
  @Override
  public PelbeviaTracker get() {
    // Each call builds a new PelbeviaTracker; the single instance comes from the component caching
    // this factory, not from here.
    return Preconditions.checkNotNull(
            module.providePelbeviaTracker(
                contextProvider.get(), deviceUidProvider.get(), apiServiceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that just calls the constructor, so the returned factory keeps references
   * to the given providers.
   */
  public static Factory<PelbeviaTracker> create(
          TrackingModule module,
          Provider<Context> contextProvider,
          Provider<String> deviceUidProvider,
          Provider<IApiService> apiServiceProvider) {
    return new TrackingModule_ProvidePelbeviaTrackerFactory(
            module, contextProvider, deviceUidProvider, apiServiceProvider);
  }
}
