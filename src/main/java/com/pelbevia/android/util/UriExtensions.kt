package com.pelbevia.android.util

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

/**
 * Returns true if the Uri is a content Uri, false otherwise.
 */
fun Uri.isContentUri() = "content".equals(scheme, true)

/**
 * Returns true if the Uri is a file Uri, false otherwise.
 */
fun Uri.isFileUri() = "file".equals(scheme, true)


/**
 * Compares authority exactly and case-sensitively; a null authority gives false.
 */
fun Uri.isExternalStoreDocument(): Boolean {
    return "com.android.externalstorage.documents" == this.authority
}


fun Uri.isDownloadDocument(): Boolean {
    return "com.android.providers.downloads.documents" == this.authority
}


fun Uri.isMediaDocument(): Boolean {
    return "com.android.providers.media.documents" == this.authority
}


/**
 * Identifies content from the photos app provider by its authority.
 */
fun Uri.isGooglePhotoDoc(): Boolean {
    return "com.google.android.apps.photos.content" == this.authority
}

/**
 * Unlike the authority checks, this asks DocumentsContract and needs a Context.
 */
fun Uri.isDocumentUri(ctx: Context): Boolean {
    return DocumentsContract.isDocumentUri(ctx, this)
}

/**
 * Removes the parameters from the Uri.
 */
fun Uri.withoutParameters(): Uri {
    // Only the query is cleared; path and fragment are kept.
    return buildUpon().clearQuery().build()
}
