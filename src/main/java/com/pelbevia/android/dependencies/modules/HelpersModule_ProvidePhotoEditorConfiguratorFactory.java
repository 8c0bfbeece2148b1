/*
 * Produces a PhotoEditorConfigurator: get() obtains a Context from the held provider and passes it
 * to HelpersModule.providePhotoEditorConfigurator, which constructs a new configurator around it.
 * Because that module method is unscoped and nothing is cached here, two get() calls give two
 * configurators.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpersModule_ProvidePhotoEditorConfiguratorFactory
    implements Factory<PhotoEditorConfigurator> {
  private final HelpersModule module;

  private final Provider<Context> contextProvider;

  public HelpersModule_ProvidePhotoEditorConfiguratorFactory(
      HelpersModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoEditorConfigurator get() {
    // The Context is requested again on each call, so whatever the provider returns at that moment
    // is used.
    return Preconditions.checkNotNull(
        module.providePhotoEditorConfigurator(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoEditorConfigurator> create(
      HelpersModule module, Provider<Context> contextProvider) {
    return new HelpersModule_ProvidePhotoEditorConfiguratorFactory(module, contextProvider);
  }
}
