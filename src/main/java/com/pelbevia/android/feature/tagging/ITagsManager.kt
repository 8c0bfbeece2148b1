/*
 * Declares three tag operations, each reporting its outcome through a Volley success listener or
 * error listener. The item lists and both listeners are nullable in every signature.
 */
package com.pelbevia.android.feature.tagging

import com.android.volley.Response
import com.pelbevia.android.model.AddTagsResponse
import com.pelbevia.android.model.GetTagsResponse
import com.pelbevia.android.model.RemoveTagsResponse
import com.pelbevia.android.model.TagItem
import com.pelbevia.android.model.TimelineItem

/**
 * Adds, removes and reads the tags of content items on the server.
 */
interface ITagsManager {
    fun addTag(tagContentList: List<String>?, items: List<TimelineItem>?, responseListener: Response.Listener<AddTagsResponse>?, errorListener: Response.ErrorListener?)

    /**
     * Takes item ids and a single TagItem, unlike addTag, which takes tag strings and whole
     * timeline items.
     */
    fun removeTags(itemIds: List<String>?, tag: TagItem, responseListener: Response.Listener<RemoveTagsResponse>?, errorListener: Response.ErrorListener?)

    fun getTags(itemIds: List<String>?, responseListener: Response.Listener<GetTagsResponse>?, errorListener: Response.ErrorListener?)
}
