/*
 * Turns each of the four use case types into a plain Completable or Single. Each wrapped source
 * calls execute anew for every subscriber, passing a logging subscriber that forwards to the
 * downstream observer. Java callers reach these functions as statics on UseCaseExtensions.
 */
@file:JvmName("UseCaseExtensions")

package com.pelbevia.android.domain.interactor

import io.reactivex.Completable
import io.reactivex.Single

fun ParameterlessCompletableUseCase.executeAsCompletable(): Completable = Completable.wrap { observer ->
    execute(ParameterlessCompletableSubscriber(observer))
}

fun <PARAMETERS : Any> CompletableUseCase<PARAMETERS>.executeAsCompletable(parameters: PARAMETERS): Completable = Completable.wrap { observer ->
    execute(CompletableUseCaseSubscriber(observer), parameters)
}

fun <RESULT : Any> ParameterlessSingleUseCase<RESULT>.executeAsSingle(): Single<RESULT> = Single.wrap { observer ->
    execute(ParameterlessSingleSubscriber(observer))
}

fun <PARAMETERS : Any, RESULT : Any> SingleUseCase<RESULT, PARAMETERS>.executeAsSingle(parameters: PARAMETERS): Single<RESULT> = Single.wrap { observer ->
    execute(SingleUseCaseSubscriber(observer), parameters)
}
