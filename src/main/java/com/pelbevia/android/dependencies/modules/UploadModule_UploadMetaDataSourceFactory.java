/*
 * Supplies UploadMetaDataSource by fetching an UploadSharedPreferencesDataSource from its provider
 * and returning it through UploadModule unchanged. The metadata interface and the
 * SharedPreferences source are therefore the same object per call.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.upload.UploadMetaDataSource;
import com.pelbevia.android.data.upload.meta.UploadSharedPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadModule_UploadMetaDataSourceFactory
    implements Factory<UploadMetaDataSource> {
  private final UploadModule module;

  private final Provider<UploadSharedPreferencesDataSource> sourceProvider;

  public UploadModule_UploadMetaDataSourceFactory(
      UploadModule module, Provider<UploadSharedPreferencesDataSource> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Each call asks the provider again, and a null source reaches Preconditions.checkNotNull and
   * becomes a NullPointerException with the message below.
   */
  @Override
  public UploadMetaDataSource get() {
    return Preconditions.checkNotNull(
            module.provideUploadMetaDataSource(sourceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the constructor with the same arguments.
   */
  public static Factory<UploadMetaDataSource> create(
          UploadModule module, Provider<UploadSharedPreferencesDataSource> sourceProvider) {
    return new UploadModule_UploadMetaDataSourceFactory(module, sourceProvider);
  }

  /** Proxies {@link UploadModule#provideUploadMetaDataSource(UploadSharedPreferencesDataSource)}. */
  public static UploadMetaDataSource proxyUploadMetaDataSource(
          UploadModule instance, UploadSharedPreferencesDataSource source) {
    // Unlike get, this path skips the null check and takes the source from the caller rather than
    // from a provider.
    return instance.provideUploadMetaDataSource(source);
  }
}
