/*
 * Keeps items in a HashMap with their insert time and treats them as expired once ttl milliseconds
 * (default 60000) have passed. Expiry is lazy: get removes a stale entry when it reads it, and
 * isCached goes through get, so it evicts too.
 */
package com.pelbevia.android.data.common.cache

import java.util.HashMap

class TTLCache<in Key : Any, Item>(private val ttl: Long = 60000) : Cache<Key, Item> {
    private val entries: MutableMap<Key?, TTLEntry<Item>> = HashMap()

    override fun set(key: Key?, item: Item) {
        val currentTime = System.currentTimeMillis()
        val entry = TTLEntry(item, currentTime)
        entries[key] = entry
    }

    override fun get(key: Key?): Item? {
        val currentTime = System.currentTimeMillis()
        val item = entries[key]
        if (item != null) {
            // Example: an item inserted at 1000 with ttl 60000 is returned up to 61000 and removed
            // at 61001.
            if (item.timeOfInsert + ttl < currentTime) {
                remove(key)
            } else {
                return item.data
            }
        }
        return null
    }

    override fun remove(key: Key?) {
        entries.remove(key)
    }

    override fun isCached(key: Key?): Boolean {
        // A stored null item looks the same as a missing one, so this reports false.
        return get(key) != null
    }

    private data class TTLEntry<Item>(val data: Item, val timeOfInsert: Long)
}
