/*
 * Supplies ContentPrunerExecutor objects to Dagger: get builds a new one with the no-argument
 * constructor on every call, and create returns one shared stateless factory.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class ContentPrunerExecutor_Factory implements Factory<ContentPrunerExecutor> {
  private static final ContentPrunerExecutor_Factory instance = new ContentPrunerExecutor_Factory();

  @Override
  public ContentPrunerExecutor get() {
    return new ContentPrunerExecutor();
  }

  public static Factory<ContentPrunerExecutor> create() {
    return instance;
  }
}
