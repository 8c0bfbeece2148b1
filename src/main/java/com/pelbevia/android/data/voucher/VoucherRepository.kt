/*
 * Redeems voucher codes through the injected remote source, reporting only completion or failure
 * and dropping the returned Voucher.
 */
package com.pelbevia.android.data.voucher

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VoucherRepository @Inject constructor(
    private val remoteDataSource: VoucherRemoteDataSource
) {

    fun redeemVoucher(voucherCode: String): Completable {
        return remoteDataSource.redeemVoucher(voucherCode).ignoreElement()
    }

}
