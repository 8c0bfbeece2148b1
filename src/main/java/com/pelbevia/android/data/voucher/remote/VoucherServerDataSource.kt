/*
 * Implements the remote-source contract by delegating straight to VoucherApi. The repository
 * depends only on the interface, while this singleton performs the network call.
 */
package com.pelbevia.android.data.voucher.remote

import com.pelbevia.android.data.model.Voucher
import com.pelbevia.android.data.voucher.VoucherRemoteDataSource

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VoucherServerDataSource @Inject constructor(private val voucherApi: VoucherApi) : VoucherRemoteDataSource {

    override fun redeemVoucher(voucherCode: String): Single<Voucher> = voucherApi.redeemVoucher(voucherCode)

}
