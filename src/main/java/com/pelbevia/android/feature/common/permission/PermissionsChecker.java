/*
 * Static helpers that compare permission results with PackageManager.PERMISSION_GRANTED; the
 * private constructor blocks instances.
 */
package com.pelbevia.android.feature.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

    private PermissionsChecker() {}

    public static boolean hasPermission(Context context, String permission) {
        int checkResult = ContextCompat.checkSelfPermission(context, permission);
        return checkResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A result array counts as granted only if it is non-empty and every entry is granted.
     * Example: {GRANTED, GRANTED} gives true, {GRANTED, DENIED} returns false at the second entry,
     * and an empty array gives false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1)
            return false;

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (!verifyPermission(result))
                return false;
        }

        return true;
    }

    public static boolean verifyPermission(int grantResult) {
        return (grantResult == PackageManager.PERMISSION_GRANTED);
    }
}
