/*
 * Builds and queues Volley requests that add tags to content items, remove tags from them and
 * fetch their tags, using the injected API service's request queue. Every request wraps the
 * caller's optional listeners, so a null listener simply drops that result. Only a fully
 * successful add does follow-up work: it updates the content details manager, posts an
 * AddTagsEvent on the bus, records a tracking event and signals this manager's action-mode
 * observable, all before the caller's listener runs. Injection happens in the constructor, so the
 * lateinit fields are set before any method can be called.
 */
package com.pelbevia.android.feature.tagging

import android.content.Context
import android.support.annotation.StringRes

import com.android.volley.Request
import com.android.volley.Response
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.data.common.PelbeviaJsonRequest
import com.pelbevia.android.eventbus.AddTagsEvent
import com.pelbevia.android.manager.interfaces.IContentDetailsManager
import com.pelbevia.android.model.AddTagsResponse
import com.pelbevia.android.model.GetTagsResponse
import com.pelbevia.android.model.RemoveTagsResponse
import com.pelbevia.android.model.TagItem
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.observable.DestroyActionModeObservable
import com.pelbevia.android.rest.BulkTaggingParams
import com.pelbevia.android.rest.GetTagParams
import com.pelbevia.android.rest.RemoveTagsParams
import com.pelbevia.android.tracking.TrackerManager
import com.pelbevia.android.util.Toaster
import com.squareup.otto.Bus

import dagger.Lazy

import javax.inject.Inject

class TagsManager : ITagsManager {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var apiService: Lazy<IApiService>
    @Inject
    lateinit var contentDetailsManager: Lazy<IContentDetailsManager>
    @Inject
    lateinit var bus: Lazy<Bus>
    @Inject
    lateinit var trackerManager: Lazy<TrackerManager>

    /**
     * Fills the lateinit fields from the application component at construction; reading any of
     * them before this would throw.
     */
    init {
        PelbeviaApplication.appComponent().inject(this)
    }

    /**
     * One observable per manager instance; onTagCreated sets its value after each fully successful
     * add.
     */
    private val destroyActionModeObservable: DestroyActionModeObservable = DestroyActionModeObservable()

    /**
     * Null items makes this a no-op: no request is queued and neither listener is ever called.
     */
    override fun addTag(tagContentList: List<String>?, items: List<TimelineItem>?, responseListener: Response.Listener<AddTagsResponse>?, errorListener: Response.ErrorListener?) {
        if (items != null) {
            // Null or empty tags are dropped, so ["beach", "", "sun"] is sent as ["beach", "sun"];
            // a null tag list is passed through as null.
            val params: BulkTaggingParams = BulkTaggingParams()
                    .withItems(items.map(TimelineItem::getId))
                    .withTags(tagContentList?.filter { it.isNullOrEmpty().not() })

            val listener: Response.Listener<AddTagsResponse> = Response.Listener { response ->
                if (response.failedCount == 0) {
                    addTagsToItems(params)

                    onTagCreated()

                    responseListener?.onResponse(response)

                    handleTagCreationSuccess(response)
                } else if (response.errorCode == 1009) {
                    responseListener?.onResponse(response)
                } else {
                    showToast(R.string.tags_add_failed_message)

                    responseListener?.onResponse(response)
                }
            }
            // Network or parse errors always show the failure toast, then forward to the caller's
            // error listener if one was given.
            val errListener: Response.ErrorListener = Response.ErrorListener { error ->
                showToast(R.string.tags_add_failed_message)

                errorListener?.onErrorResponse(error)
            }
            val addTagRequest: PelbeviaJsonRequest<AddTagsResponse> = PelbeviaJsonRequest<AddTagsResponse>(context, Request.Method.PUT,
                    "https://www.photos-app.example/app/android/44/bulk/content/addTag", params, listener, errListener,
                    AddTagsResponse::class.java)
            apiService.get().addToRequestQueue(addTagRequest)
        }
    }

    override fun removeTags(itemIds: List<String>?, tag: TagItem, responseListener: Response.Listener<RemoveTagsResponse>?, errorListener: Response.ErrorListener?) {
        val params: RemoveTagsParams = RemoveTagsParams()
        // A tag with an id is removed by id through rejectedAt; only when the id is null is it
        // removed by name, so exactly one of the two fields is set.
        if (tag.id != null) {
            params.rejectedAt = listOf(tag.id)
        } else {
            params.tags = listOf(tag.name)
        }
        params.contentIds  = itemIds

        // Unlike addTag, remove results trigger no toast and no local state update; the caller
        // must handle both outcomes.
        val listener: Response.Listener<RemoveTagsResponse> = Response.Listener { response -> responseListener?.onResponse(response) }
        val errListener: Response.ErrorListener = Response.ErrorListener { error -> errorListener?.onErrorResponse(error)}

        val removeTagRequest: PelbeviaJsonRequest<RemoveTagsResponse> = PelbeviaJsonRequest<RemoveTagsResponse>(context, Request.Method.PUT,
                "https://www.photos-app.example/app/android/44/bulk/content/removeTags", params, listener, errListener,
                RemoveTagsResponse::class.java)
        apiService.get().addToRequestQueue(removeTagRequest)
    }

    /**
     * Sent as POST with the item ids in the body; a null id list is passed to GetTagParams
     * unchanged.
     */
    override fun getTags(itemIds: List<String>?, responseListener: Response.Listener<GetTagsResponse>?, errorListener: Response.ErrorListener?) {
        val params: GetTagParams = GetTagParams(itemIds)

        val listener: Response.Listener<GetTagsResponse> = Response.Listener { response -> responseListener?.onResponse(response) }
        val errListener: Response.ErrorListener = Response.ErrorListener { error -> errorListener?.onErrorResponse(error) }

        val getTagRequest: PelbeviaJsonRequest<GetTagsResponse> = PelbeviaJsonRequest(context, Request.Method.POST,
                "https://www.photos-app.example/app-api/api/android/44/bulk/content/allTags", params, listener, errListener,
                GetTagsResponse::class.java)
        apiService.get().addToRequestQueue(getTagRequest)
    }

    internal fun onTagCreated() {
        trackerManager.get().trackTagCreate()
        destroyActionModeObservable.setValue()
    }

    private fun handleTagCreationSuccess(response: AddTagsResponse?) {
    }

    /**
     * Uses the same params object that was sent, so the ids and tags applied locally and carried
     * by the AddTagsEvent are the filtered ones from the request.
     */
    private fun addTagsToItems(params: BulkTaggingParams) {
        val addedItemIds: List<String>? = params.contentIds
        val tags: List<String> = params.tags

        contentDetailsManager.get().addTagsToItems(addedItemIds, tags)
        bus.get().post(AddTagsEvent(addedItemIds, tags))
    }

    private fun showToast(@StringRes messageRes: Int) {
        Toaster.toast(context, messageRes)
    }
}
