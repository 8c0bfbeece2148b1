/*
 * Produces an EmptyTimelineHelper by calling HelpersModule.provideEmptyTimelineHelper, which takes
 * no inputs and builds a new object, so each get() returns a distinct helper. checkNotNull turns a
 * null return into a NullPointerException carrying the @Provides message.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.ui.helper.EmptyTimelineHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpersModule_ProvideEmptyTimelineHelperFactory
    implements Factory<EmptyTimelineHelper> {
  private final HelpersModule module;

  public HelpersModule_ProvideEmptyTimelineHelperFactory(HelpersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EmptyTimelineHelper get() {
    return Preconditions.checkNotNull(
        module.provideEmptyTimelineHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmptyTimelineHelper> create(HelpersModule module) {
    return new HelpersModule_ProvideEmptyTimelineHelperFactory(module);
  }
}
