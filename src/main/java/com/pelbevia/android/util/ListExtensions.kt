/*
 * Adds an extension that runs a block only for non-empty lists.
 */
@file:JvmName("ListExtensions")

package com.pelbevia.android.util

fun <T> List<T>.doIfNotEmpty(block: (List<T>) -> Unit) {
    if (!this.isEmpty()) {
        block.invoke(this)
    }
}
