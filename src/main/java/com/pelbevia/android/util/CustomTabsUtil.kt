package com.pelbevia.android.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens web pages (sign-in, registration) in the browser and reports the installed Chrome version.
 * No custom-tabs library is on the classpath, so the page opens with a plain ACTION_VIEW intent.
 */
object CustomTabsUtil {

    private const val CHROME_PACKAGE = "com.android.chrome"

    enum class CustomTabStyle {
        DEFAULT
    }

    /**
     * Every style opens the same plain ACTION_VIEW intent. startActivity throws
     * ActivityNotFoundException when no app handles the URL.
     */
    fun navigateCustomTab(activity: Activity, url: String, style: CustomTabStyle) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Chrome's versionName, or null when Chrome is not installed.
     */
    fun chromeVersionString(activity: Activity): String? {
        return try {
            // Flags 0 requests no extra package details; only versionName is read.
            activity.packageManager.getPackageInfo(CHROME_PACKAGE, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
