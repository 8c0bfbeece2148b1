/*
 * Produces the ISearchManager: get() fetches a Context from the held provider and passes it to
 * ModelModule.provideSearchManager, which builds a new SearchManager around it. Nothing is cached,
 * so each get() creates another manager and the single instance of @Singleton is not enforced
 * here.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.feature.search.manager.ISearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideSearchManagerFactory implements Factory<ISearchManager> {
  private final ModelModule module;

  private final Provider<Context> contextProvider;

  public ModelModule_ProvideSearchManagerFactory(
      ModelModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISearchManager get() {
    // The Context is read at call time, not when the factory is constructed.
    return Preconditions.checkNotNull(
        module.provideSearchManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISearchManager> create(
      ModelModule module, Provider<Context> contextProvider) {
    return new ModelModule_ProvideSearchManagerFactory(module, contextProvider);
  }
}
