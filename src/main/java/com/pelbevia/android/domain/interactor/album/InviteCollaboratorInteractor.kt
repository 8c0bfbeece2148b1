/*
 * Sends an invitation for the given contacts to collaborate on an album through the repository and
 * announces the outcome on the Otto bus. Each contact is reduced to its email address, which is
 * passed with the album id and message to addCollaborators. On completion an InvitationEvent with
 * a null error is posted; on failure, one that carries the Throwable.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.InvitationEvent
import com.pelbevia.android.feature.invite.Contact
import com.squareup.otto.Bus
import io.reactivex.Completable
import javax.inject.Inject

class InviteCollaboratorInteractor @Inject constructor(
        private val mAlbumRepository: AlbumRepository,
        private val mBus: Bus,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : CompletableUseCase<InviteCollaboratorInteractor.Parameters>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(parameters: Parameters): Completable {
        val albumId = parameters.albumId;
        // Only the email of each contact is sent. An empty contact list yields an empty email
        // list, which is passed on as is.
        val emails = parameters.contacts.map { it.email }
        val message = parameters.message
        // The bus posts run only when the returned Completable is subscribed. doOnError does not
        // swallow the error, so the subscriber still receives it after the event is posted.
        return mAlbumRepository
                .addCollaborators(albumId, emails, message)
                .doOnComplete { mBus.post(InvitationEvent(null)) }
                .doOnError { this.reportInvitationError(it) }
    }

    private fun reportInvitationError(e: Throwable) = mBus.post(InvitationEvent(e))

    data class Parameters(val albumId: String, val contacts: List<Contact>, val message: String)

}
