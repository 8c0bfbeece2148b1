/*
 * Supplies ContentCreatorExecutor objects to Dagger: get builds a new one with the no-argument
 * constructor on every call, and create returns one shared stateless factory.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class ContentCreatorExecutor_Factory implements Factory<ContentCreatorExecutor> {
  private static final ContentCreatorExecutor_Factory instance = new ContentCreatorExecutor_Factory();

  @Override
  public ContentCreatorExecutor get() {
    return new ContentCreatorExecutor();
  }

  public static Factory<ContentCreatorExecutor> create() {
    return instance;
  }
}
