/*
 * Keyed cache contract where keys may be null and set and get work as operators.
 */
package com.pelbevia.android.data.common.cache

interface Cache<in Key, Item> {
    operator fun set(key: Key?, item: Item)
    operator fun get(key: Key?): Item?
    fun remove(key: Key?)
    fun isCached(key: Key?): Boolean
}
