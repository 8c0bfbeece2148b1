/*
 * Contract for redeeming a voucher code remotely, emitting the resulting Voucher.
 */
package com.pelbevia.android.data.voucher

import com.pelbevia.android.data.model.Voucher

import io.reactivex.Single

interface VoucherRemoteDataSource {
    fun redeemVoucher(voucherCode: String): Single<Voucher>
}
