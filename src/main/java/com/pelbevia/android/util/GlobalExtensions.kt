/*
 * Helpers that run a block depending on whether values are null.
 */
package com.pelbevia.android.util

inline fun <T : Any> T?.notNull(f: (it: T) -> Unit) {
    this?.let(f)
}

inline fun <T> T?.guard(block: (T?)->Unit): T? =
        when (this) {
            // block always receives null here, and guard returns null.
            null -> { block(this); this }
            else -> this
        }

/**
 * Calls body only when both values in the pair are non-null; otherwise returns null.
 */
inline infix fun <T, U, R> Pair<T?, U?>.biLet(body: (T, U) -> R): R? =
        with(this) {
            when (first) {
                null -> null
                else -> when (second) {
                    null -> null
                    else -> body(first!!, second!!)
                }
            }
        }
