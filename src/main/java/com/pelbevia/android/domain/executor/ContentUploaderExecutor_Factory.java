/*
 * Supplies ContentUploaderExecutor objects to Dagger: get builds a new one with the no-argument
 * constructor on every call, and create returns one shared stateless factory.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class ContentUploaderExecutor_Factory implements Factory<ContentUploaderExecutor> {
  private static final ContentUploaderExecutor_Factory instance = new ContentUploaderExecutor_Factory();

  @Override
  public ContentUploaderExecutor get() {
    return new ContentUploaderExecutor();
  }

  public static Factory<ContentUploaderExecutor> create() {
    return instance;
  }
}
