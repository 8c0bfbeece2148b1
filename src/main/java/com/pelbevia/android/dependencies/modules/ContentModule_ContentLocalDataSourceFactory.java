/*
 * Exposes ContentModule.provideContentLocalDataSource as a Factory. get() takes a
 * ContentDBDataSource from its provider and gives it to the module, which returns it typed as
 * ContentLocalDataSource; a null result throws NullPointerException. create constructs the
 * factory, and proxyContentLocalDataSource calls the module directly with a given data source and
 * performs no null check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.content.ContentLocalDataSource;
import com.pelbevia.android.data.content.local.ContentDBDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ContentLocalDataSourceFactory implements Factory<ContentLocalDataSource> {
  private final ContentModule module;
  /**
   * Its get() runs on every factory get(), so a new ContentDBDataSource may be built each time
   * unless this provider is scoped.
   */
  private final Provider<ContentDBDataSource> localDataSourceProvider;

  public ContentModule_ContentLocalDataSourceFactory(ContentModule module, Provider<ContentDBDataSource> localDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ContentLocalDataSource get() {
    return Preconditions.checkNotNull(
        module.provideContentLocalDataSource(localDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentLocalDataSource> create(ContentModule module, Provider<ContentDBDataSource> localDataSourceProvider) {
    return new ContentModule_ContentLocalDataSourceFactory(module, localDataSourceProvider);
  }

  public static ContentLocalDataSource proxyContentLocalDataSource(ContentModule instance, ContentDBDataSource localDataSource) {
    return instance.provideContentLocalDataSource(localDataSource);
  }
}
