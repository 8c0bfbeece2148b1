/*
 * Fixes the generic Cache type in this package to String, adding no members.
 */
package com.pelbevia.android.manager;

public class StringCache extends Cache<String>{}
