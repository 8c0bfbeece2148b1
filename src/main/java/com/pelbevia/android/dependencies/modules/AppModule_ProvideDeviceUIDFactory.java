/*
 * Supplies the device UID String for injection; each get() calls AppModule.provideDeviceUID again,
 * and a null result throws a NullPointerException rather than being injected.
 */
package com.pelbevia.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceUIDFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideDeviceUIDFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideDeviceUID(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_ProvideDeviceUIDFactory(module);
  }
}
