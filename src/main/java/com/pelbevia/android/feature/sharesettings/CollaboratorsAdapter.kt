/*
 * Lists collaborators in a RecyclerView, binding each row to one CollaboratorView together with
 * the owner id. updateCollaborators replaces the whole list and redraws all rows. A bind that
 * carries a payload only switches a row between its level drop-down and a progress indicator.
 */
package com.pelbevia.android.feature.sharesettings

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelbevia.android.R
import com.pelbevia.android.feature.sharesettings.common.CollaboratorView

class CollaboratorsAdapter(
    private val listener: ((CollaboratorView) -> Unit)? = null
) : RecyclerView.Adapter<ViewHolder>() {

    private var ownerId: String? = null
    private var collaborators: List<CollaboratorView> = emptyList()

    /**
     * notifyDataSetChanged rebinds every visible row, so each one picks up the new owner id as
     * well as its new collaborator.
     */
    fun updateCollaborators(ownerId: String, collaborators: List<CollaboratorView>) {
        this.ownerId = ownerId
        this.collaborators = collaborators
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collaborator, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(collaborators[position], ownerId)
    }

    /**
     * The first payload must be a Boolean: true shows progress and hides the drop-down, false does
     * the reverse, and any later entries are ignored. INVISIBLE keeps the row's size while an
     * element is hidden. With no payload, super leads to the full bind above.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if(payloads.isNotEmpty()) {
            val isInprogress = payloads.first() as Boolean
            holder.collaboratorLevelDropDown.visibility = if(isInprogress) View.INVISIBLE else View.VISIBLE
            holder.progress.visibility = if(isInprogress) View.VISIBLE else View.INVISIBLE
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount() = collaborators.size

}
