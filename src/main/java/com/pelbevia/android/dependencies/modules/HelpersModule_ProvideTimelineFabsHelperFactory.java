/*
 * Produces a TimelineFabsHelperImpl, the concrete class rather than an interface, by calling
 * HelpersModule.provideTimelineFabsHelper. That method takes no arguments and makes a new helper
 * per call, and a null result raises a NullPointerException.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.ui.helper.TimelineFabsHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpersModule_ProvideTimelineFabsHelperFactory
    implements Factory<TimelineFabsHelperImpl> {
  private final HelpersModule module;

  public HelpersModule_ProvideTimelineFabsHelperFactory(HelpersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimelineFabsHelperImpl get() {
    return Preconditions.checkNotNull(
        module.provideTimelineFabsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimelineFabsHelperImpl> create(HelpersModule module) {
    return new HelpersModule_ProvideTimelineFabsHelperFactory(module);
  }
}
