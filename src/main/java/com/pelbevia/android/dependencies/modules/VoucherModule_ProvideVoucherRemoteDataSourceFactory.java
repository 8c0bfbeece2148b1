/*
 * Supplies VoucherRemoteDataSource by fetching a VoucherServerDataSource from its provider and
 * returning it through VoucherModule unchanged. The interface binding and the server source are
 * therefore the same object per call.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.voucher.VoucherRemoteDataSource;
import com.pelbevia.android.data.voucher.remote.VoucherServerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoucherModule_ProvideVoucherRemoteDataSourceFactory
    implements Factory<VoucherRemoteDataSource> {
  private final VoucherModule module;

  private final Provider<VoucherServerDataSource> sourceProvider;

  public VoucherModule_ProvideVoucherRemoteDataSourceFactory(
      VoucherModule module, Provider<VoucherServerDataSource> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Each call resolves the provider again, and a null source is rejected with a
   * NullPointerException carrying the message below.
   */
  @Override
  public VoucherRemoteDataSource get() {
    return Preconditions.checkNotNull(
        module.provideVoucherRemoteDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the constructor.
   */
  public static Factory<VoucherRemoteDataSource> create(
      VoucherModule module, Provider<VoucherServerDataSource> sourceProvider) {
    return new VoucherModule_ProvideVoucherRemoteDataSourceFactory(module, sourceProvider);
  }

  /**
   * Proxies {@link VoucherModule#provideVoucherRemoteDataSource(VoucherServerDataSource)}.
   */
  public static VoucherRemoteDataSource proxyProvideVoucherRemoteDataSource(
      VoucherModule instance, VoucherServerDataSource source) {
    // Calls the package-private module method with a caller-supplied source and no null check.
    return instance.provideVoucherRemoteDataSource(source);
  }
}
