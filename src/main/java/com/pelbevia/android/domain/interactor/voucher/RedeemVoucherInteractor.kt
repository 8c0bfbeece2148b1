/*
 * Redeems a voucher code through the repository and announces the outcome on the Otto bus.
 * Threading comes from the job-thread executor and post-execution thread handed to the
 * CompletableUseCase base.
 */
package com.pelbevia.android.domain.interactor.voucher

import com.pelbevia.android.data.voucher.VoucherRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.VoucherRedemptionEvent
import com.squareup.otto.Bus
import io.reactivex.Completable
import javax.inject.Inject

class RedeemVoucherInteractor @Inject constructor(private val voucherRepository: VoucherRepository, private val bus: Bus, @JobThreadExecutor threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : CompletableUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * The String parameter is the voucher code and goes straight to redeemVoucher. Success posts
     * VoucherRedemptionEvent(false) and failure posts VoucherRedemptionEvent(true), so the flag is
     * true only on error; doOnError does not swallow the error, so subscribers still receive it.
     */
    override fun buildUseCaseObservable(parameters: String): Completable
            = voucherRepository.redeemVoucher(parameters)
            .doOnComplete { bus.post(VoucherRedemptionEvent(false)) }
            .doOnError { bus.post(VoucherRedemptionEvent(true)) }
}
