/*
 * Wraps an AWSApi, fetched from its provider on each get call, in a new AWSServerDataSource.
 * create forwards to the constructor.
 */
package com.pelbevia.android.data.aws.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AWSServerDataSource_Factory implements Factory<AWSServerDataSource> {

  private final Provider<AWSApi> awsApiProvider;

  public AWSServerDataSource_Factory(Provider<AWSApi> awsApiProvider) {
    // Enforced only with assertions enabled.
    assert awsApiProvider != null;
    this.awsApiProvider = awsApiProvider;
  }

  @Override
  public AWSServerDataSource get() {
    return new AWSServerDataSource(awsApiProvider.get());
  }

  public static Factory<AWSServerDataSource> create(Provider<AWSApi> awsApiProvider) {
    return new AWSServerDataSource_Factory(awsApiProvider);
  }
}
