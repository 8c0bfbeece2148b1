/*
 * Fills one collaborator row in a RecyclerView. The constructor binds the layout's views, and then
 * bind fills them from a CollaboratorView and the album owner's id. Accepted collaborators show
 * their first name, and pending ones show their email. The row shows either the owner label or the
 * permission drop-down, and tapping the drop-down passes the row's collaborator to the optional
 * listener.
 */
package com.pelbevia.android.feature.sharesettings

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelbevia.android.R
import com.pelbevia.android.feature.album.monogram.MonogramView
import com.pelbevia.android.feature.sharesettings.common.CollaboratorView

class ViewHolder(itemView: View, private val listener: ((CollaboratorView) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.collab_permission_level_drop_down) lateinit var collaboratorLevelDropDown: LinearLayout
    @BindView(R.id.badge) lateinit var icon: MonogramView
    @BindView(R.id.collaborator_permission_progress) lateinit var progress: ProgressBar
    @BindView(R.id.owner_label) lateinit var ownerLabel: TextView
    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.subTitle) lateinit var subTitle: TextView

    init {
        // This must run before bind, because the lateinit views are unset until ButterKnife
        // assigns them.
        ButterKnife.bind(this, itemView)
    }

    fun bind(collaborator: CollaboratorView, ownerId: String?) {
        icon.setCollapsedText(collaborator.initials)
        icon.setBackgroundViewColor(R.color.smoke)
        title.text = if (collaborator.isAcceptedCollaborator) collaborator.firstName else collaborator.email
        subTitle.text = collaborator.email

        val isAcceptedCollaborator = collaborator.isAcceptedCollaborator
        if (isAcceptedCollaborator) {
            val isOwner = collaborator.userId == ownerId
            ownerLabel.visibility = if (isOwner) View.VISIBLE else View.INVISIBLE
            // INVISIBLE keeps the view's layout space, so rows stay aligned.
            collaboratorLevelDropDown.visibility = if (isOwner) View.INVISIBLE else View.VISIBLE
        } else {
            // Pending invitees never get the owner label.
            ownerLabel.visibility = View.INVISIBLE
            collaboratorLevelDropDown.visibility = View.VISIBLE
        }

        // Setting the listener on each bind means a recycled holder reports the collaborator it
        // currently shows.
        collaboratorLevelDropDown.setOnClickListener { listener?.invoke(collaborator) }
    }
}
