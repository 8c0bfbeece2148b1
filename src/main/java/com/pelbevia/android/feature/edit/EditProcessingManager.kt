/*
 * Tracks content ids whose edits are still being processed and polls their details until each
 * reaches a final status. Marking an item starts a single main-thread polling loop: the first poll
 * runs 2 s later, each poll requests details for every tracked id, and each response or error
 * schedules the next poll 5 s later. Finished ids are dropped and an EditProcessingChangedEvent is
 * posted on the bus. The loop ends through clear once the list is empty or failures pass the retry
 * limit.
 */
package com.pelbevia.android.feature.edit

import android.os.Handler
import android.os.Looper

import com.android.volley.Response
import com.pelbevia.android.data.model.ContentDetails
import com.pelbevia.android.data.model.EditData
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.eventbus.EditProcessingChangedEvent
import com.pelbevia.android.manager.interfaces.IContentDetailsManager
import com.pelbevia.android.rest.BulkContentDetailsResponse
import com.pelbevia.android.util.DevLog

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EditProcessingManager @Inject constructor(private val contentDetailsManager: IContentDetailsManager) : IEditProcessingManager {

    private val logTag: String = javaClass.simpleName
    private var processingItems: MutableList<String> = mutableListOf()
    private val pollingIntervalMillis: Long = 2000
    private val pollingContinueIntervalMillis: Long = 5000
    private val retryLimit: Int = 3
    /**
     * Guards startPolling so repeated marks never schedule a second loop; only clear resets it.
     */
    private var polling: Boolean = false
    /**
     * Counts consecutive request failures; a successful response sets it back to 0.
     */
    private var retryCount: Int = 0
    /**
     * Bound to the main looper, so each scheduled poll runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val pollRunnable: Runnable = Runnable {
        poll()
    }

    override fun isItemProcessing(contentId: String): Boolean {
        return processingItems.contains(contentId)
    }

    override fun setItemIsProcessing(contentId: String) {
        if (!processingItems.contains(contentId)) {
            processingItems.add(contentId)
        }

        // Called even for an id already tracked; startPolling ignores it while a loop is running.
        startPolling()
    }

    private fun startPolling() {
        if (polling) {
            return
        }

        DevLog.d("$logTag Polling started")
        polling = true
        handler.postDelayed(pollRunnable, pollingIntervalMillis)
    }

    private fun poll() {
        // With retryLimit 3 the loop keeps going after up to three consecutive errors and stops on
        // the fourth, since retryCount 4 fails this check.
        if (retryCount <= retryLimit && processingItems.isNotEmpty()) {
            DevLog.d("$logTag Polling continues with ${processingItems.size} elements")
            requestDetails()
        } else {
            clear()

            DevLog.d("$logTag Polling stops ${processingItems.size} in queue, retry count reached: ${if (retryCount > retryLimit) "yes" else "no"}")
        }
    }

    private fun requestDetails() {
        contentDetailsManager.requestDetailsFor(processingItems, Response.Listener { response ->
            retryCount = 0
            handleDetails(response.contentDetails)
            // The next poll is posted only from these callbacks, so the loop advances once per
            // answered request.
            handler.postDelayed(pollRunnable, pollingContinueIntervalMillis)
        }, Response.ErrorListener {
            // A failure keeps every id tracked and retries after the same 5 s delay.
            retryCount++
            handler.postDelayed(pollRunnable, pollingContinueIntervalMillis)
        })
    }

    private fun handleDetails(list: List<ContentDetails>) {
        val finishedElements = mutableListOf<String>()

        // Entries missing contentId, editData or status mark nothing finished, so their ids stay
        // tracked and are asked about again.
        list.forEach { details ->
            val contentId = details.contentId
            val hasContentId = contentId != null
            if (hasContentId) {
                details.editData?.let { editData ->
                    editData.status?.let { status ->
                        DevLog.d("$logTag Status is ${status.name} for $contentId")

                        // Any status other than PENDING or PROCESSING counts as finished.
                        val isPendingOrProcessing = status == EditData.Status.PENDING || status == EditData.Status.PROCESSING
                        if (!isPendingOrProcessing) {
                            finishedElements.add(contentId!!)
                        }
                    }
                }
            }
        }

        processingItems.removeAll(finishedElements)

        // Listeners hear about a change only when at least one id left the list in this response.
        if (finishedElements.isNotEmpty()) {
            notifyProcessingChanged()
        }
    }

    /**
     * Posts the change event even when the id was not tracked; polling keeps running and stops by
     * itself once the list is empty.
     */
    override fun removeItemIsProcessing(item: String) {
        processingItems.remove(item)
        BusProvider.getInstance().post(EditProcessingChangedEvent())
    }

    private fun notifyProcessingChanged() {
        BusProvider.getInstance().post(EditProcessingChangedEvent())
    }

    override fun clear() {
        // Removing the callbacks cancels a pending poll, and resetting polling lets the next
        // setItemIsProcessing start a fresh loop.
        processingItems = mutableListOf()
        handler.removeCallbacks(pollRunnable)
        polling = false
        retryCount = 0
    }

    companion object
}
