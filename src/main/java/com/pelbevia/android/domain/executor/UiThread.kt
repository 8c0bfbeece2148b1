/*
 * Implements PostExecutionThread with the Android main-thread scheduler, fetched from
 * AndroidSchedulers on every read.
 */
package com.pelbevia.android.domain.executor

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class UiThread @Inject constructor() : PostExecutionThread {

    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
