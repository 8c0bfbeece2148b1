/*
 * Builds an AWSRepository from a local and a remote data source, both obtained from their
 * providers as soon as get is called. Each call creates a new repository. The providers decide
 * whether the sources are new or shared.
 */
package com.pelbevia.android.data.aws;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AWSRepository_Factory implements Factory<AWSRepository> {

  private final Provider<AWSLocalDataSource> awsLocalDataSourceProvider;

  private final Provider<AWSRemoteDataSource> awsRemoteDataSourceProvider;

  public AWSRepository_Factory(Provider<AWSLocalDataSource> awsLocalDataSourceProvider,
      Provider<AWSRemoteDataSource> awsRemoteDataSourceProvider) {
    assert awsLocalDataSourceProvider != null;
    this.awsLocalDataSourceProvider = awsLocalDataSourceProvider;
    assert awsRemoteDataSourceProvider != null;
    this.awsRemoteDataSourceProvider = awsRemoteDataSourceProvider;
  }

  @Override
  public AWSRepository get() {
    // Java evaluates arguments left to right, so the local source is requested before the remote
    // one. Both are created eagerly, unlike the lazy wrappers used for AuthRepository.
    return new AWSRepository(awsLocalDataSourceProvider.get(), awsRemoteDataSourceProvider.get());
  }

  public static Factory<AWSRepository> create(
      Provider<AWSLocalDataSource> awsLocalDataSourceProvider,
      Provider<AWSRemoteDataSource> awsRemoteDataSourceProvider) {
    return new AWSRepository_Factory(awsLocalDataSourceProvider, awsRemoteDataSourceProvider);
  }
}
