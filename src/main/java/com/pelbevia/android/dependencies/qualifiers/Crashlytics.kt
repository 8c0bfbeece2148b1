package com.pelbevia.android.dependencies.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Crashlytics qualifier
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Crashlytics
