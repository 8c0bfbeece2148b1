package com.pelbevia.android.feature.base;

/**
 * Marker for the views presenters drive.
 */
public interface BaseView {
}
