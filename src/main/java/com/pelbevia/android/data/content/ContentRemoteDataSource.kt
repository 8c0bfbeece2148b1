/*
 * Declares the network calls for timeline content: fetching a timeline page described by
 * ContentRepository.GetContentParameters, loading one item as a raw String, creating and
 * cancelling items in batches, and saving or reverting an image edit. Every call returns a Single,
 * so results and failures reach the caller through RxJava.
 */
package com.pelbevia.android.data.content

import com.pelbevia.android.data.content.remote.request.CancelContentsResponse
import com.pelbevia.android.data.content.remote.request.Content
import com.pelbevia.android.data.content.remote.request.SaveEditParameters
import com.pelbevia.android.data.content.remote.response.CreateContentsResponse
import com.pelbevia.android.data.content.remote.response.EditResponse
import com.pelbevia.android.model.TimelineResponse
import io.reactivex.Single

interface ContentRemoteDataSource {
    fun fetchContents(parameters: ContentRepository.GetContentParameters): Single<TimelineResponse>
    fun getContent(contentId: String): Single<String>
    fun createContents(contentsToCreate: List<Content>): Single<CreateContentsResponse>
    fun cancelContents(contentIds: List<String>): Single<CancelContentsResponse>
    fun saveEdit(contentId: String, parameters: SaveEditParameters): Single<EditResponse>
    fun revertEdit(contentId: String): Single<EditResponse>
}
