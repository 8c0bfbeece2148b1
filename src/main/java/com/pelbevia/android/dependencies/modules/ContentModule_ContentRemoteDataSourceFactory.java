/*
 * Exposes ContentModule.provideContentRemoteDataSource as a Factory. get() obtains a
 * ContentServerDataSource from the stored provider, lets the module return it as
 * ContentRemoteDataSource, and throws NullPointerException with the shown message when the module
 * returns null. create builds the factory, and proxyContentRemoteDataSource invokes the module
 * with a caller's data source and no null check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.content.ContentRemoteDataSource;
import com.pelbevia.android.data.content.remote.ContentServerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ContentRemoteDataSourceFactory implements Factory<ContentRemoteDataSource> {
  private final ContentModule module;
  /**
   * Asked on every get(), so reuse of one ContentServerDataSource depends on how this provider is
   * scoped.
   */
  private final Provider<ContentServerDataSource> remoteDataSourceProvider;

  public ContentModule_ContentRemoteDataSourceFactory(ContentModule module, Provider<ContentServerDataSource> remoteDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ContentRemoteDataSource get() {
    return Preconditions.checkNotNull(
        module.provideContentRemoteDataSource(remoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentRemoteDataSource> create(ContentModule module, Provider<ContentServerDataSource> remoteDataSourceProvider) {
    return new ContentModule_ContentRemoteDataSourceFactory(module, remoteDataSourceProvider);
  }

  public static ContentRemoteDataSource proxyContentRemoteDataSource(ContentModule instance, ContentServerDataSource remoteDataSource) {
    return instance.provideContentRemoteDataSource(remoteDataSource);
  }
}
