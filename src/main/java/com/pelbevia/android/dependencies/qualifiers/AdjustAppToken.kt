package com.pelbevia.android.dependencies.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Identifies the Adjust's app token
 */
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class AdjustAppToken
