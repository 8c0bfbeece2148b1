package com.pelbevia.android.feature.sharesettings.common

import com.pelbevia.android.model.Collaborator
import com.pelbevia.android.model.Invitee

/**
 * One row of the share settings list: a member who joined the album, or someone invited who has
 * not (then only the e-mail is known).
 */
data class CollaboratorView(
        val userId: String?,
        val email: String,
        val firstName: String?,
        val lastName: String?,
        val initials: String?,
        val isAcceptedCollaborator: Boolean,
        val isRemoved: Boolean = false
) {
    /**
     * Null or empty parts are skipped. For example, "Ann" with a null last name gives "Ann", and
     * two missing names give an empty string.
     */
    val fullName: String
        get() = listOf(firstName, lastName).filter { !it.isNullOrEmpty() }.joinToString(" ")

    companion object {
        // Only members who joined carry a userId, and they are always marked accepted.
        @JvmStatic
        fun createFromCollaborator(collaborator: Collaborator) = CollaboratorView(
                collaborator.userId, collaborator.email, collaborator.forename, collaborator.surname,
                collaborator.initials, true)

        // Invitees have no name, so the initials come from the e-mail: an address starting "bob"
        // gives "B".
        @JvmStatic
        fun createFromInvitee(invitee: Invitee) = CollaboratorView(
                null, invitee.email, null, null, invitee.email.take(1).uppercase(), false)
    }
}
