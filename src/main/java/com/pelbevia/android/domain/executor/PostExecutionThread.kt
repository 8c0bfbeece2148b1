/*
 * Exposes one RxJava Scheduler; UiThread implements it with the Android main-thread scheduler.
 */
package com.pelbevia.android.domain.executor

import io.reactivex.Scheduler

interface PostExecutionThread {
    val scheduler: Scheduler
}
