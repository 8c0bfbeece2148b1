/*
 * Dagger qualifier that tells one binding apart from others of its type.
 */
package com.pelbevia.android.dependencies.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class DbScheduler
