/*
 * Runs a Completable that a subclass builds without parameters on the thread executor, and reports
 * to the observer on the post-execution scheduler. execute adds debug logging for subscription,
 * completion and error, subscribes the observer and stores its disposable in a shared
 * CompositeDisposable. dispose cancels all runs started so far.
 */
package com.pelbevia.android.domain.interactor

import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.util.DevLog

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

abstract class ParameterlessCompletableUseCase protected constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread) {

    /**
     * Collects every subscription made by execute; after dispose, RxJava disposes anything added
     * here immediately.
     */
    private val disposables = CompositeDisposable()

    protected abstract fun buildUseCaseObservable(): Completable

    open fun execute(observer: DisposableCompletableObserver) {
        // The doOn hooks log the thread each event happens on, and observeOn moves the observer's
        // callbacks from threadExecutor to postExecutionThread's scheduler.
        val observable = this.buildUseCaseObservable()
                .doOnSubscribe { DevLog.d(this::class.java.simpleName, "Subscribe on ${Thread.currentThread().name}") }
                .doOnComplete { DevLog.d(this::class.java.simpleName, "Complete on ${Thread.currentThread().name}") }
                .doOnError { error -> DevLog.d(this::class.java.simpleName, "Error on ${Thread.currentThread().name}", error) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.scheduler)
                .subscribeWith(observer)
        addDisposable(observable)
    }


    /**
     * Dispose from current [CompositeDisposable].
     */
    fun dispose() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
