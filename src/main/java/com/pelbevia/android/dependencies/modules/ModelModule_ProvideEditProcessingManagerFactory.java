/*
 * Produces the IEditProcessingManager: get() takes an EditProcessingManager from the held provider
 * and passes it through ModelModule.provideEditProcessingManager, which returns it unchanged under
 * the interface type. How often a new EditProcessingManager is built therefore depends on that
 * provider, not on this class.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.edit.EditProcessingManager;
import com.pelbevia.android.feature.edit.IEditProcessingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideEditProcessingManagerFactory
    implements Factory<IEditProcessingManager> {
  private final ModelModule module;

  private final Provider<EditProcessingManager> managerProvider;

  public ModelModule_ProvideEditProcessingManagerFactory(
      ModelModule module, Provider<EditProcessingManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public IEditProcessingManager get() {
    // A null from the provider comes straight back from the module and makes checkNotNull throw
    // here.
    return Preconditions.checkNotNull(
        module.provideEditProcessingManager(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IEditProcessingManager> create(
      ModelModule module, Provider<EditProcessingManager> managerProvider) {
    return new ModelModule_ProvideEditProcessingManagerFactory(module, managerProvider);
  }
}
