/*
 * Builds ContentRepository instances whose four dependencies arrive as Lazy handles, not as
 * resolved objects. The constructor stores one provider each for the user manager, the user
 * preferences manager, the local data source and the remote data source. get() wraps each provider
 * with DoubleCheck.lazy, so none of them is asked for a value until the repository first uses that
 * handle. create() is a static entry point that does the same as calling the constructor.
 */
package com.pelbevia.android.data.content;

import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepository_Factory implements Factory<ContentRepository> {
  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<ContentLocalDataSource> localDataSourceProvider;

  private final Provider<ContentRemoteDataSource> remoteDataSourceProvider;

  public ContentRepository_Factory(
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<ContentLocalDataSource> localDataSourceProvider,
      Provider<ContentRemoteDataSource> remoteDataSourceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as it is.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ContentRepository get() {
    // Each call builds a new repository, and no provider's get() runs here. A DoubleCheck Lazy
    // calls its provider on first use and returns that cached value afterwards.
    return new ContentRepository(
        DoubleCheck.lazy(userManagerProvider),
        DoubleCheck.lazy(userPreferencesManagerProvider),
        DoubleCheck.lazy(localDataSourceProvider),
        DoubleCheck.lazy(remoteDataSourceProvider));
  }

  public static Factory<ContentRepository> create(
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<ContentLocalDataSource> localDataSourceProvider,
      Provider<ContentRemoteDataSource> remoteDataSourceProvider) {
    return new ContentRepository_Factory(
        userManagerProvider,
        userPreferencesManagerProvider,
        localDataSourceProvider,
        remoteDataSourceProvider);
  }
}
