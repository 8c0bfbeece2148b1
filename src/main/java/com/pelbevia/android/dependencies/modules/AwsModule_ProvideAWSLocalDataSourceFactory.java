/*
 * Turns AwsModule.provideAWSLocalDataSource into a Factory. Each get() fetches an
 * AWSSharedPreferencesDataSource from the stored provider, lets the module return it as
 * AWSLocalDataSource and refuses a null result. create is the static way to build the factory from
 * a module and a provider.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.aws.AWSLocalDataSource;
import com.pelbevia.android.data.aws.local.AWSSharedPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AwsModule_ProvideAWSLocalDataSourceFactory implements Factory<AWSLocalDataSource> {
  private final AwsModule module;
  private final Provider<AWSSharedPreferencesDataSource> dataSourceProvider;

  public AwsModule_ProvideAWSLocalDataSourceFactory(AwsModule module, Provider<AWSSharedPreferencesDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AWSLocalDataSource get() {
    // A null from the module raises NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideAWSLocalDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AWSLocalDataSource> create(AwsModule module, Provider<AWSSharedPreferencesDataSource> dataSourceProvider) {
    return new AwsModule_ProvideAWSLocalDataSourceFactory(module, dataSourceProvider);
  }
}
