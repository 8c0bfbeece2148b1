/*
 * Turns AwsModule.provideAWSRemoteDataSource into a Factory. get() fetches an AWSServerDataSource
 * from its provider, passes it to the module to obtain the AWSRemoteDataSource, and throws
 * NullPointerException with the given message if that result is null. create builds an instance
 * from a module and a provider.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.aws.AWSRemoteDataSource;
import com.pelbevia.android.data.aws.remote.AWSServerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AwsModule_ProvideAWSRemoteDataSourceFactory implements Factory<AWSRemoteDataSource> {
  private final AwsModule module;
  /**
   * Consulted once per get() call, before the module method runs.
   */
  private final Provider<AWSServerDataSource> dataSourceProvider;

  public AwsModule_ProvideAWSRemoteDataSourceFactory(AwsModule module, Provider<AWSServerDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AWSRemoteDataSource get() {
    return Preconditions.checkNotNull(
        module.provideAWSRemoteDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AWSRemoteDataSource> create(AwsModule module, Provider<AWSServerDataSource> dataSourceProvider) {
    return new AwsModule_ProvideAWSRemoteDataSourceFactory(module, dataSourceProvider);
  }
}
