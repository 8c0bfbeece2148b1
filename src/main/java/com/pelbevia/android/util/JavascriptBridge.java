/*
 * Exposes one method to JavaScript in a WebView, which passes a page-supplied URL to
 * Util.openBrowser together with the stored activity.
 */
package com.pelbevia.android.util;

import android.webkit.JavascriptInterface;

import com.pelbevia.android.activity.BaseActivity;

/**
 *  Should handle different JS calls from HTML pages
 */
public class JavascriptBridge {

    private final BaseActivity activity;

    public JavascriptBridge(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openInBrowser(String url) {
        Util.openBrowser(activity, url);
    }

}
