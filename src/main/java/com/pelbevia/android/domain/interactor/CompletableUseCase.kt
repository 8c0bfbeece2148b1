/*
 * Runs a Completable that a subclass builds from the given parameters on the thread executor, and
 * delivers its outcome on the post-execution scheduler. execute adds debug logging of
 * subscription, completion and errors, then subscribes the caller's observer. It keeps the
 * resulting disposable in one shared CompositeDisposable, so dispose cancels every run started
 * through this instance.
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

abstract class CompletableUseCase<in Parameters> protected constructor(
        private val threadExecutor: ThreadExecutor,
        private val postExecutionThread: PostExecutionThread) {

    /**
     * Holds the disposable from each execute call; once disposed, RxJava disposes any later
     * additions at once, so execute after dispose starts nothing lasting.
     */
    private val disposables = CompositeDisposable()

    protected abstract fun buildUseCaseObservable(parameters: Parameters): Completable

    open fun execute(observer: DisposableCompletableObserver,
                parameters: Parameters) {
        // subscribeOn moves the built work onto threadExecutor, and observeOn hands the observer's
        // callbacks to postExecutionThread's scheduler, so the observer never runs on the worker
        // thread.
        val observable = this.buildUseCaseObservable(parameters)
                .doOnSubscribe { DevLog.d(this::class.java.simpleName, "Subscribe on ${Thread.currentThread().name} with parameters: $parameters") }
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
