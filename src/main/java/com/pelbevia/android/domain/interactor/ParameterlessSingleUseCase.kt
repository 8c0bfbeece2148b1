/*
 * Runs a Single that a subclass builds without parameters on the thread executor, and delivers its
 * value or error on the post-execution scheduler. execute adds debug logging of subscription,
 * success value and error, subscribes the observer and keeps its disposable in a shared
 * CompositeDisposable. dispose cancels every pending run at once.
 */
package com.pelbevia.android.domain.interactor

import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.util.DevLog

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

abstract class ParameterlessSingleUseCase<Result> protected constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread) {

    /**
     * Tracks the disposable from each execute call; once disposed, RxJava disposes any disposable
     * added later straight away.
     */
    private val disposables = CompositeDisposable()

    protected abstract fun buildUseCaseObservable(): Single<Result>

    open fun execute(observer: DisposableSingleObserver<Result>) {
        // Logging happens on whichever thread emits, while observeOn makes the observer receive
        // onSuccess or onError on postExecutionThread's scheduler rather than on threadExecutor.
        val observable = this.buildUseCaseObservable()
                .doOnSubscribe { DevLog.d(this::class.java.simpleName, "Subscribe on ${Thread.currentThread().name}") }
                .doOnSuccess { result -> DevLog.d(this::class.java.simpleName, "Success on ${Thread.currentThread().name}", result) }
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
