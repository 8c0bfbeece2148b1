/*
 * Supplies the Otto event Bus for injection by calling AppModule.provideEventBus on each get();
 * the factory stores only the module, and a null Bus from it throws a NullPointerException.
 */
package com.pelbevia.android.dependencies.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEventBusFactory implements Factory<Bus> {
  private final AppModule module;

  public AppModule_ProvideEventBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(
        module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(AppModule module) {
    return new AppModule_ProvideEventBusFactory(module);
  }
}
