/*
 * Supplies DbExecutor objects to Dagger: each get call builds a new one, while create always
 * returns the single shared factory.
 */
package com.pelbevia.android.domain.executor;

import dagger.internal.Factory;

public final class DbExecutor_Factory implements Factory<DbExecutor> {
  private static final DbExecutor_Factory instance = new DbExecutor_Factory();

  @Override
  public DbExecutor get() {
    return new DbExecutor();
  }

  public static Factory<DbExecutor> create() {
    return instance;
  }
}
