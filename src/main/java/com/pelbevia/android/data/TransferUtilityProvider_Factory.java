/*
 * Dagger factory for TransferUtilityProvider that passes the Context and the
 * AmazonS3ClientProvider as lazy wrappers, so neither is resolved until the new instance first
 * reads it. This also defers building the S3 client provider, whose own factory needs a String and
 * an AWSRepository, until that wrapper is first read.
 */
package com.pelbevia.android.data;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferUtilityProvider_Factory implements Factory<TransferUtilityProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<AmazonS3ClientProvider> amazonS3ClientProvider;

  public TransferUtilityProvider_Factory(
      Provider<Context> contextProvider, Provider<AmazonS3ClientProvider> amazonS3ClientProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert amazonS3ClientProvider != null;
    this.amazonS3ClientProvider = amazonS3ClientProvider;
  }

  @Override
  public TransferUtilityProvider get() {
    // Each call returns a fresh TransferUtilityProvider with separate lazy wrappers, so caching
    // happens per instance and not across instances.
    return new TransferUtilityProvider(
        DoubleCheck.lazy(contextProvider), DoubleCheck.lazy(amazonS3ClientProvider));
  }

  public static Factory<TransferUtilityProvider> create(
      Provider<Context> contextProvider, Provider<AmazonS3ClientProvider> amazonS3ClientProvider) {
    return new TransferUtilityProvider_Factory(contextProvider, amazonS3ClientProvider);
  }
}
