/*
 * Supplies UploadRecalculatorExecutor objects to Dagger: get builds a new one with the no-argument
 * constructor on every call, and create returns the one shared stateless factory instance.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class UploadRecalculatorExecutor_Factory implements Factory<UploadRecalculatorExecutor> {
  private static final UploadRecalculatorExecutor_Factory instance = new UploadRecalculatorExecutor_Factory();

  @Override
  public UploadRecalculatorExecutor get() {
    return new UploadRecalculatorExecutor();
  }

  public static Factory<UploadRecalculatorExecutor> create() {
    return instance;
  }
}
