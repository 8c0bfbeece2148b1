/*
 * Implements ContentRemoteDataSource by forwarding each call to ContentApi. The list arguments for
 * create and cancel are wrapped here into the parameter objects ContentApi expects. The other
 * calls pass their arguments through unchanged. No result is cached, retried or changed on the way
 * back.
 */
package com.pelbevia.android.data.content.remote

import com.pelbevia.android.data.content.ContentRemoteDataSource
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.data.content.remote.request.CancelContentsParameters
import com.pelbevia.android.data.content.remote.request.CancelContentsResponse
import com.pelbevia.android.data.content.remote.request.Content
import com.pelbevia.android.data.content.remote.request.CreateContentsParameters
import com.pelbevia.android.data.content.remote.request.SaveEditParameters
import com.pelbevia.android.data.content.remote.response.CreateContentsResponse
import com.pelbevia.android.data.content.remote.response.EditResponse
import com.pelbevia.android.model.TimelineResponse
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentServerDataSource @Inject constructor(private val contentApi: ContentApi): ContentRemoteDataSource {

    override fun fetchContents(parameters: ContentRepository.GetContentParameters): Single<TimelineResponse> =
            contentApi.fetchContents(parameters)

    override fun getContent(contentId: String): Single<String> = contentApi.fetchContent(contentId)

    /**
     * The list goes into CreateContentsParameters as it is. An empty list is not checked here and
     * is still posted.
     */
    override fun createContents(contentsToCreate: List<Content>): Single<CreateContentsResponse> =
            CreateContentsParameters(contentsToCreate).let { parameters ->
                contentApi.createContents(parameters)
            }

    /**
     * Each cancellation sent from here carries the same two fixed strings after the ids, whichever
     * uploads are cancelled.
     */
    override fun cancelContents(contentIds: List<String>): Single<CancelContentsResponse> =
            CancelContentsParameters(contentIds, "usercancelled", "user aborted upload").let { parameters ->
                contentApi.cancelContents(parameters)
            }

    override fun saveEdit(contentId: String, parameters: SaveEditParameters): Single<EditResponse> =
        contentApi.saveEdit(contentId, parameters)

    /**
     * Needs only the id, because ContentApi reverts with a DELETE that has no body.
     */
    override fun revertEdit(contentId: String): Single<EditResponse> =
        contentApi.revertEdit(contentId)
}
