/*
 * Supplies UiThread objects to Dagger: each get call builds a new one, while create always returns
 * the single shared factory.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class UiThread_Factory implements Factory<UiThread> {
  private static final UiThread_Factory instance = new UiThread_Factory();

  @Override
  public UiThread get() {
    return new UiThread();
  }

  public static Factory<UiThread> create() {
    return instance;
  }
}
