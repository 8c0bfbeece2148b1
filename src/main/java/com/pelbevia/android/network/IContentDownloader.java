/*
 * Declares the download contract: register a callback, request a download of a content item under
 * a request tag, optionally into a given output directory Uri, and unregister.
 */
package com.pelbevia.android.network;

import android.net.Uri;

import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.manager.ContentDetailsManager;

public interface IContentDownloader {

    void setCallback(ContentDownloader.Downloader2Callback downloader2Callback);

    void requestDownload(ContentDetails contentItem, @ContentDetailsManager.RequestTag String tag);

    void requestDownload(ContentDetails contentItem, Uri outputDirectoryUri, @ContentDetailsManager.RequestTag String tag);

    void unregister();
}
