/*
 * Binds VoucherRemoteDataSource to VoucherServerDataSource by returning the injected server-backed
 * source unchanged as a singleton.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.voucher.VoucherRemoteDataSource;
import com.pelbevia.android.data.voucher.remote.VoucherServerDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class VoucherModule {

    @Provides
    @Singleton
    VoucherRemoteDataSource provideVoucherRemoteDataSource(VoucherServerDataSource source) {
        return source;
    }

}
