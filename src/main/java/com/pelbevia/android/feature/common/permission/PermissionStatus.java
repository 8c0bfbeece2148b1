/*
 * Possible states of a permission, ranging from granted to permanently denied.
 */
package com.pelbevia.android.feature.common.permission;

public enum PermissionStatus {
    GRANTED,
    NOT_GRANTED,
    DENIED_SHOW_RATIONALE,
    DENIED_PERMANENTLY
}
