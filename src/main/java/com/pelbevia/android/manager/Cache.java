package com.pelbevia.android.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple class to keep objects in memory for quick access (usually across enclosing activities).
 * You can pass extras with Bundle, but some data it might be unrealistic to do so.
 * Follow 3 simple rules to avoid mischief:
 * 1. Object should not be a heavy resource.
 * 2. Do not put the same object to different Cache representatives.
 * 3. Avoid keeping in cache activities or anything that has context (do not make manager a
 * memory leaker).
 *
 * @param <T> pass object to hold in cache
 */
public abstract class Cache<T> {
	/**
	 * HashMap allows a null key and null values, so get returning null cannot tell a missing entry
	 * from a stored null.
	 */
	private final Map<String, T> entries = new HashMap<>();

	public void set(String key, T object) {
		entries.put(key, object);
	}

	public T get(String key) {
		return entries.get(key);
	}

	public void remove(String key) {
		entries.remove(key);
	}

	/**
	 * Gets object from cache and removes it from cache after that.
	 * If there was no object in cache, returns null.
	 * Use if you want to avoid passing objects between activities.
	 *
	 * @param key Key to entry
	 *
	 * @return cache entry
	 */
	public T pop(String key) {
		T object = get(key);
		remove(key);

		return object;
	}
}
