package com.pelbevia.android.dependencies.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Identifies the application preferences
 */
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class AppPreferences
