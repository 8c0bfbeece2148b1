package com.pelbevia.android.feature.common.actionmode;

/**
 * Which contextual action mode is shown.
 */
public enum ActionModeType {
    /**
     * Reordering these constants changes their ordinal() and values() order.
     */
    UNSPECIFIED,
    TIMELINE_MULTISELECT,
    ALBUM_MULTISELECT,
    ALBUM_EDIT,
    ALBUM_SET_COVER
}
