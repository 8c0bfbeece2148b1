package com.pelbevia.android.manager;

/**
 * Just a simple cache class that manipulates booleans
 * (see if cache entry exists and get its value)
 */
public class BooleanCache extends Cache<Boolean> {
}
