/*
 * Supplies MediaHasherExecutor objects to Dagger: each get call builds a new one with no
 * arguments, while create returns the single shared factory.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class MediaHasherExecutor_Factory implements Factory<MediaHasherExecutor> {
  private static final MediaHasherExecutor_Factory instance = new MediaHasherExecutor_Factory();

  @Override
  public MediaHasherExecutor get() {
    return new MediaHasherExecutor();
  }

  public static Factory<MediaHasherExecutor> create() {
    return instance;
  }
}
