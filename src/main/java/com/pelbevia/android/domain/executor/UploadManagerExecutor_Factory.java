/*
 * Supplies UploadManagerExecutor objects to Dagger: get builds a new one with the no-argument
 * constructor on every call, and create returns one shared stateless factory.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class UploadManagerExecutor_Factory implements Factory<UploadManagerExecutor> {
  private static final UploadManagerExecutor_Factory instance = new UploadManagerExecutor_Factory();

  @Override
  public UploadManagerExecutor get() {
    return new UploadManagerExecutor();
  }

  public static Factory<UploadManagerExecutor> create() {
    return instance;
  }
}
