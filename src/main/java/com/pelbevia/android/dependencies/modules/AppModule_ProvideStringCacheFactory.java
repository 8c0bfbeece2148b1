/*
 * Supplies StringCache instances to Dagger by passing each get() through to the module's
 * provideStringCache method, which takes no inputs.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.StringCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStringCacheFactory implements Factory<StringCache> {
  private final AppModule module;

  public AppModule_ProvideStringCacheFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StringCache get() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideStringCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringCache> create(AppModule module) {
    return new AppModule_ProvideStringCacheFactory(module);
  }
}
