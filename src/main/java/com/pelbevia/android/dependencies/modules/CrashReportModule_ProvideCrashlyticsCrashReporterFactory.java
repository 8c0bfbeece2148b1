/*
 * Wraps CrashReportModule.provideCrashlyticsCrashReporter. get() obtains a Context from its
 * provider, has the module build a new CrashlyticsCrashReporter from it, and throws
 * NullPointerException if the module returns null. create builds the factory from a module and a
 * Context provider.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.crashreporting.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashReportModule_ProvideCrashlyticsCrashReporterFactory implements Factory<CrashReporter> {
  private final CrashReportModule module;
  private final Provider<Context> contextProvider;

  public CrashReportModule_ProvideCrashlyticsCrashReporterFactory(CrashReportModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashReporter get() {
    // Every call constructs a new reporter; sharing one instance relies on the component's
    // @Singleton scoping.
    return Preconditions.checkNotNull(
        module.provideCrashlyticsCrashReporter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashReporter> create(CrashReportModule module, Provider<Context> contextProvider) {
    return new CrashReportModule_ProvideCrashlyticsCrashReporterFactory(module, contextProvider);
  }
}
