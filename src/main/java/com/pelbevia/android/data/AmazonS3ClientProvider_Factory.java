/*
 * Builds AmazonS3ClientProvider instances for the Dagger graph. The String from one provider is
 * passed in directly. The AWSRepository provider is wrapped in a lazy holder, so the repository is
 * obtained only when the new instance first reads it.
 */
package com.pelbevia.android.data;

import com.pelbevia.android.data.aws.AWSRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmazonS3ClientProvider_Factory implements Factory<AmazonS3ClientProvider> {
  private final Provider<String> stringProvider;

  private final Provider<AWSRepository> awsRepositoryProvider;

  public AmazonS3ClientProvider_Factory(
      Provider<String> stringProvider, Provider<AWSRepository> awsRepositoryProvider) {
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert awsRepositoryProvider != null;
    this.awsRepositoryProvider = awsRepositoryProvider;
  }

  @Override
  public AmazonS3ClientProvider get() {
    // The string is fetched again on every get() call, while DoubleCheck.lazy resolves the
    // repository at most once for each created instance.
    return new AmazonS3ClientProvider(
        stringProvider.get(), DoubleCheck.lazy(awsRepositoryProvider));
  }

  public static Factory<AmazonS3ClientProvider> create(
      Provider<String> stringProvider, Provider<AWSRepository> awsRepositoryProvider) {
    return new AmazonS3ClientProvider_Factory(stringProvider, awsRepositoryProvider);
  }
}
