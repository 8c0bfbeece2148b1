/*
 * Supplies UploadLocalDataSource by fetching an UploadDBDataSource from its provider and passing
 * it through UploadModule. The module method returns that same object, so the interface and the
 * concrete source are one instance for a given provider result.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.upload.UploadLocalDataSource;
import com.pelbevia.android.data.upload.local.UploadDBDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadModule_UploadLocalDataSourceFactory
    implements Factory<UploadLocalDataSource> {
  private final UploadModule module;

  private final Provider<UploadDBDataSource> sourceProvider;

  public UploadModule_UploadLocalDataSourceFactory(
      UploadModule module, Provider<UploadDBDataSource> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  /**
   * A null from the provider passes through the module method unchanged and is rejected here with
   * a NullPointerException.
   */
  @Override
  public UploadLocalDataSource get() {
    return Preconditions.checkNotNull(
            module.provideUploadLocalDataSource(sourceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadLocalDataSource> create(
          UploadModule module, Provider<UploadDBDataSource> sourceProvider) {
    return new UploadModule_UploadLocalDataSourceFactory(module, sourceProvider);
  }

  /** Proxies {@link UploadModule#provideUploadLocalDataSource(UploadDBDataSource)}. */
  public static UploadLocalDataSource proxyUploadLocalDataSource(
          UploadModule instance, UploadDBDataSource source) {
    // Calls the module method directly, with no null check, which lets code in this package reach
    // the package-private method.
    return instance.provideUploadLocalDataSource(source);
  }
}
