/*
 * Performs voucher redemption as a blocking Volley GET whose parsed JSON body becomes a Voucher.
 * redeemVoucher hands that blocking call to wrapRequest to obtain a Single.
 */
package com.pelbevia.android.data.voucher.remote

import android.content.Context

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.pelbevia.android.data.common.BaseApiService
import com.pelbevia.android.data.common.PelbeviaJsonRequest
import com.pelbevia.android.data.model.Voucher
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.util.interfaces.IAuthUtil

import io.reactivex.Single

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VoucherApi @Inject constructor(context: Context, apiService: IApiService, authUtil: IAuthUtil) : BaseApiService(context, authUtil, apiService) {

    fun redeemVoucher(voucherCode: String): Single<Voucher> {
        return wrapRequest { sendRedeemRequest(voucherCode)}
    }

    private fun sendRedeemRequest(voucherCode: String): Voucher {
        // Lowercasing with Locale.ENGLISH keeps the device locale from changing the case mapping
        // before the code goes into the path.
        val url = String.format("https://www.photos.example/lc-api/api/android/44/voucher/redeem/%s", voucherCode.toLowerCase(Locale.ENGLISH))
        // Blocking GET request; the future serves as both success and error listener
        val future = RequestFuture.newFuture<Voucher>()
        val request = PelbeviaJsonRequest(context, Request.Method.GET, url, null, future, future, Voucher::class.java)
        // With caching off, each redemption reaches the server instead of returning a stored
        // reply.
        request.setShouldCache(false)
        request.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        request.setPriority(Request.Priority.NORMAL)
        apiService.addToRequestQueue(request)
        // Blocks the calling thread until the queued request delivers a response or an error. A
        // Volley error surfaces as an ExecutionException.
        return future.get()
    }

}
