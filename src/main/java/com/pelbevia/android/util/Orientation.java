/*
 * Two-value enum for portrait or landscape orientation.
 */
package com.pelbevia.android.util;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
