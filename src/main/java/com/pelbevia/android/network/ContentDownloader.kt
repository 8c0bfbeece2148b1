/*
 * Queues content downloads through the system DownloadManager and reports each result to one
 * registered callback. Construction injects the context and registers an inner receiver for
 * download-complete broadcasts, so unregister has to be called to release it. A request picks a
 * source URL from the details and tag, picks a destination by tag, enqueues the download, and
 * records the returned id with its details and tag. When a broadcast arrives for a recorded id,
 * the receiver reads the result, drops the id and hands details, local path and uri to the
 * callback, announcing that all downloads are done once no ids remain.
 */
package com.pelbevia.android.network

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment

import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.model.ContentDetails
import com.pelbevia.android.manager.ContentDetailsManager
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.media.MediaUtils

import java.io.File
import java.io.IOException

import javax.inject.Inject

class ContentDownloader : IContentDownloader {
    @Inject
    lateinit var context: Context

    /**
     * Ids enqueued by this instance and not yet reported. The receiver ignores any broadcast whose
     * id is not here, and an empty list after a report triggers allDownloadsCompleted.
     */
    private val pendingDownloadIds: MutableList<Long> = ArrayList()
    private val downloadManager: DownloadManager

    private val receiver: DownloadBroadcastReceiver
    /**
     * Only one callback is kept, and a later setCallback replaces it. While none is set, results
     * are dropped.
     */
    private var callback: Downloader2Callback? = null

    init {
        // Injection has to come first, because the service lookup and the receiver registration
        // below both read the injected context.
        PelbeviaApplication.appComponent().inject(this)
        downloadManager = context
                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        pendingDownloadIds.clear()
        receiver = DownloadBroadcastReceiver()
        context.registerReceiver(receiver, IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun setCallback(callback: Downloader2Callback) {
        this.callback = callback
    }

    /**
     * Chooses the source URL. The original-download tag uses the original link when present, and
     * the edit tag uses a URL rebuilt from the detail asset URL. Every other case uses the regular
     * download link, with an empty string when that link is null.
     */
    override fun requestDownload(details: ContentDetails, @ContentDetailsManager.RequestTag tag: String) {
        var stringUri = ""

        stringUri = if (tag == "com.pelbevia.android.PREPARE_FOR_DOWNLOAD_ORIGINAL" && details.originalDownloadLink != null) {
            details.originalDownloadLink
        } else if (tag == "com.pelbevia.android.REQUEST_DETAILS_FOR_EDIT" && (details.assets != null || details.originalAssets != null)) {
            val detailUrl: String
            // When both asset sets exist, original assets take precedence.
            if (details.originalAssets != null) {
                detailUrl = details.originalAssets.urlDetail
            } else {
                detailUrl = details.assets!!.urlDetail
            }
            // The path between the marker and the query is used only when both are present.
            val markerIndex = detailUrl.indexOf("cloudfront.net/")
            val startIndex = markerIndex + "cloudfront.net/".length
            val endIndex = detailUrl.indexOf("?")

            // For a detail URL ending in "<marker>a/b.jpg?sig=1", the text between the marker and
            // "?" is "a/b.jpg", which is appended to the fixed origin prefix. The endIndex >
            // startIndex test rejects an empty path and a "?" that comes before the marker.
            if (markerIndex != -1 && endIndex != -1 && endIndex > startIndex) {
                "https://media-origin.example/" + detailUrl.substring(startIndex, endIndex)
            } else {
                // Without a usable marker and query, an edit download falls back to the original
                // link.
                details.originalDownloadLink ?: ""
            }
        } else {
            details.downloadLink ?: ""
        }

        val uri = Uri.parse(OkHttpClientProvider.redirect(stringUri))
        requestDownload(details, uri, tag)
    }

    /**
     * Used directly when the caller already has a uri, so no URL selection or redirect takes
     * place.
     */
    override fun requestDownload(details: ContentDetails, uri: Uri, @ContentDetailsManager.RequestTag tag: String) {
        startDownload(details, uri, tag)
    }

    override fun unregister() {
        context.unregisterReceiver(receiver)
    }

    /**
     * Only the three listed tags get a writability check and an explicit destination. Any other
     * tag is enqueued with DownloadManager's default location.
     */
    private fun startDownload(details: ContentDetails, uri: Uri, @ContentDetailsManager.RequestTag requestTag: String) {
        val filename = details.filename

        val request = DownloadManager.Request(uri)
        request.setTitle(filename)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)

        if (requestTag == "com.pelbevia.android.PREPARE_FOR_DOWNLOAD" || requestTag == "com.pelbevia.android.REQUEST_DETAILS_FOR_EDIT" || requestTag == "com.pelbevia.android.PREPARE_FOR_DOWNLOAD_ORIGINAL") {
            try {
                if (!Util.isExternalStorageWritable()) {
                    // Thrown here so that unwritable storage takes the same failure path as a
                    // rejected file name.
                    throw IOException("External memory is not writable")
                }

                when (requestTag) {
                    "com.pelbevia.android.REQUEST_DETAILS_FOR_EDIT" -> {

                        // Edit downloads go into an "Edit" folder in the app's external cache,
                        // which doCleanUp empties.
                        val downloadsDirectory = File(context.externalCacheDir,
                                File.separator + "Edit")
                        if (!downloadsDirectory.exists()) {
                            downloadsDirectory.mkdir()
                        }

                        val destFile = resolveInside(downloadsDirectory, details.filename)
                        request.setDestinationUri(Uri.fromFile(destFile))
                    }
                    else -> {
                        // The resolved file itself is unused. The call only rejects a filename
                        // whose canonical path would leave Pictures/Pelbevia before the same
                        // relative path is given to DownloadManager.
                        resolveInside(File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES), "Pelbevia"), filename)
                        val destPath = "Pelbevia" + File.separator + filename
                        request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_PICTURES,
                                destPath)
                        // Lets the media scanner index the saved picture in the public folder.
                        request.allowScanningByMediaScanner()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // The failure is reported at once with a null path and uri. The id list is
                // unchanged, so allDownloadsCompleted also fires if nothing else is pending.
                notifyCallback(details, null, null, requestTag)
                return
            }

        }

        val id = downloadManager.enqueue(request)
        // Each download keeps its own details and tag, so its completion is reported with them.
        receiver.setParams(id, details, requestTag)
        // Added after setParams, so the receiver finds details and a tag for every id it accepts.
        pendingDownloadIds.add(id)
    }

    @Throws(IOException::class)
    private fun resolveInside(baseDir: File, name: String?): File {
        // A null name becomes the literal text "null" through the string template.
        val target = File(baseDir, "$name")
        // With base /x/Edit, the name ../a.jpg resolves to /x/a.jpg, which lacks the /x/Edit/
        // prefix and is rejected, while a.jpg gives /x/Edit/a.jpg and passes. The trailing
        // separator also stops a sibling folder such as /x/Edit2 from matching.
        if (!target.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            throw IOException("Invalid file name")
        }
        return target
    }

    private fun notifyCallback(details: ContentDetails?, picturePath: String?,
                               filename: Uri?, requestTag: String?) {
        if (callback != null) {
            callback!!.onDownloadComplete(details, picturePath, filename, requestTag)

            // Checked after the single-download report, so the last completion produces both calls
            // in that order.
            if (pendingDownloadIds.isEmpty()) {
                callback!!.allDownloadsCompleted()
            }
        }
    }

    interface Downloader2Callback {
        /**
         * Callback for when a download started by this downloader has finished.
         *
         * @param contentDetails The [ContentDetails] associated with the downloaded content
         * @param contentPath    The local path of the downloaded file, or null if it is not available
         * @param contentUri     The local uri of the downloaded file, or null if it is not available
         * @param tag            The request tag the download was started with
         */
        fun onDownloadComplete(contentDetails: ContentDetails?, contentPath: String?, contentUri: Uri?, @ContentDetailsManager.RequestTag tag: String?)

        /**
         * Notifies that all pending downloads have been completed.
         *
         *
         * Note: This method will only be called if this downloader was used to make at least one download request.
         */
        fun allDownloadsCompleted()
    }

    /**
     * Declared inner so it can use the outer pendingDownloadIds, downloadManager and
     * notifyCallback.
     */
    inner class DownloadBroadcastReceiver : BroadcastReceiver() {
        /**
         * Both maps are keyed by download id and filled by setParams. An entry is removed when its
         * download is reported.
         */
        private val mRequestTags = HashMap<Long, String>()
        private val mContentDetails = HashMap<Long, ContentDetails>()
        var localUri: Uri? = null
        /**
         * Set from the download that just finished; a failed download leaves both null.
         */
        var path: String? = null

        fun setParams(id: Long, details: ContentDetails, @ContentDetailsManager.RequestTag tag: String) {
            mContentDetails[id] = details
            mRequestTags[id] = tag
        }

        override fun onReceive(context: Context, intent: Intent) {
            val query = DownloadManager.Query()
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // Broadcasts for downloads this instance did not enqueue, or has already reported, are
            // ignored.
            if (!pendingDownloadIds.contains(id)) {
                return
            }

            localUri = null
            path = null
            query.setFilterById(id)
            val cursor = downloadManager.query(query)
            // A missing row or any status other than successful leaves path and uri null. The
            // callback still runs and receives them as a failed download.
            if (cursor.moveToFirst()) {
                val columnIndex = cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(columnIndex)

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    val statusIndex = cursor
                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    val uri = Uri.parse(cursor.getString(statusIndex))
                    localUri = uri
                    path = MediaUtils.getPathFromURI(context, localUri!!)
                }
            }

            // The id is removed before notifying, so the empty-list check in notifyCallback counts
            // this download as finished.
            pendingDownloadIds.remove(id)
            notifyCallback(mContentDetails.remove(id), path, localUri, mRequestTags.remove(id))
        }
    }

    companion object {

        /**
         * Works without an instance, so it needs no registered receiver. It deletes only the
         * entries directly inside the cache Edit folder and ignores the results of delete.
         */
        fun doCleanUp(context: Context) {
            val downloadsDirectory = File(context.externalCacheDir, File.separator + "Edit")
            if (downloadsDirectory.isDirectory()) {
                val children = downloadsDirectory.list()!!
                for (i in children.indices) {
                    File(downloadsDirectory, children[i]).delete()
                }
            }
        }
    }
}
