/*
 * Extension functions on AlbumViewerAdapter that let the user add, edit, save or cancel one inline
 * text card in the album list. addTextCard or startModifyTextCard sets the shared state:
 * tempTextCardPosition, tempTextCardInProgress, modifyingTextCardId and tempTextCardHolder. Only
 * one card is edited at a time, and resetAfterTextCardEditing clears that state. setupNote reads
 * the state on every bind to decide whether a holder shows the editor. Its accept button calls
 * textCardAddedWithText, which updates the list locally first and then runs the add or change
 * interactor, whose callbacks find the item again by id. saveTextCardBeforeRotation and
 * continueTextCardEditAfterRotation carry an open edit across a configuration change.
 */
package com.pelbevia.android.feature.album.content

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.pelbevia.android.R
import com.pelbevia.android.data.album.remote.response.AddTextcardResponse
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber
import com.pelbevia.android.domain.interactor.BaseSingleSubscriber
import com.pelbevia.android.domain.interactor.album.AddTextcardInteractor
import com.pelbevia.android.domain.interactor.album.ChangeContentTextInteractor
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.SourceStatus
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.guard

fun AlbumViewerAdapter.addTextCard() {
    // If the album has no non-text item, the insert position is null and nothing happens at all.
    getInsertPositionForTextCard()?.apply {
        tempTextCardPosition = this
        tempTextCardInProgress = true
        notifyLastItemChanged()    // footer


        // create the text card
        addTemporallyTextCardAtPosition(tempTextCardPosition!!)
        // While editing, this disables nested scrolling and collapses the app bar, dims the add,
        // edit and sort menu actions, and refreshes the visible items.
        toggleCollapsingActionBar(false)
        toggleActionModeButtons(false)
        toggleActionModeOnVisibleElements()

        // The 500 ms wait lets the insertion be laid out before scrolling. The inner 200 ms lets
        // the scroll bind the holder. If no holder is found by then, editing is not started.
        Handler(Looper.getMainLooper()).postDelayed({
            tempTextCardPosition?.apply {
                // scroll to the created elem
                albumViewerRecyclerView.smoothScrollToPosition(this)

                // This runs inside a main-looper callback, so myLooper() is the main looper here.
                Handler(Looper.myLooper()).postDelayed({
                    // find our new holder
                    (albumViewerRecyclerView.findViewHolderForAdapterPosition(tempTextCardPosition!!) as? AlbumViewerAdapter.ViewHolder)?.let {
                        tempTextCardHolder = it
                        // start editing of the card
                        startEditingTextCard(it)
                    }
                }, 200)
            }
        }, 500)
    }
}

/**
 * The placeholder carries tempTextCardId, which is how setupNote and isEditingTextAtPosition
 * recognise it as the card being edited. Its userId comes from the stored user, which must be
 * present.
 */
fun AlbumViewerAdapter.addTemporallyTextCardAtPosition(position: Int) {
    val newItem = TimelineItem().apply {
        this.id = tempTextCardId
        this.type = ContentType.TEXT
        this.status = SourceStatus.OK
        this.userId = userManager.get().storedUser!!.userId
        this.note = ""
        this.albumIds = albumId
    }

    //local add:
    albumItems!!.add(position, newItem)
    notifyItemInserted(position)
}

// find a place for the text card in the album
fun AlbumViewerAdapter.getInsertPositionForTextCard(): Int? {
    // The scroll direction picks the slot. Scrolling down, first visible 4 and first completely
    // visible 5 gives 5. Scrolling up, last completely visible 9 gives 10, just below it.
    var possibleCardPosition = 0

    when (previousScrollDirection) {
        AlbumViewerAdapter.ScrollOrientation.DOWN, AlbumViewerAdapter.ScrollOrientation.UNSET -> {
            possibleCardPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
            possibleCardPosition = if (possibleCardPosition == -1) 0 else possibleCardPosition

            layoutManager?.let {
                val firstCompletelyVisible = it.findFirstCompletelyVisibleItemPosition()
                if (firstCompletelyVisible != -1) possibleCardPosition = firstCompletelyVisible
            }
        }

        AlbumViewerAdapter.ScrollOrientation.UP -> {
            possibleCardPosition = layoutManager?.findLastVisibleItemPosition() ?: -1
            if (possibleCardPosition != -1) {
                // When first and last visible are the same single item, the card goes after it.
                if (possibleCardPosition == layoutManager?.findFirstVisibleItemPosition()) ++possibleCardPosition
            } else {
                possibleCardPosition = 0
            }

            layoutManager?.let {
                val lastCompletelyVisible = it.findLastCompletelyVisibleItemPosition()
                if (lastCompletelyVisible != -1) possibleCardPosition = lastCompletelyVisible + 1
            }
        }
    }

    // at max last image can be below the text card
    val maxCardPosition = lastNonTextCardPosition() ?: return null

    // The result is clamped so the card never goes after the last non-text item. With the last
    // photo at 7 and a candidate of 10, the result is 7, so the card is inserted before that
    // photo.
    return if (possibleCardPosition >= maxCardPosition) maxCardPosition else possibleCardPosition
}

// find the position of last non-text card in the album items
fun AlbumViewerAdapter.lastNonTextCardPosition(): Int? {
    // The search scans from the end and returns null for a null list, an empty list or a list with
    // only text items.
    albumItems?.let { items ->
        for (i in items.size - 1 downTo 0) {
            if (items[i].type !== ContentType.TEXT) return i
        }
    }

    return null
}

// called when edit text finished with the input ('Accept' text button)
fun AlbumViewerAdapter.textCardAddedWithText(text: String, holder: AlbumViewerAdapter.ViewHolder?) {
    // Blank text never reaches the save path; it deletes or cancels instead.
    if (emptyTextCardNeedsToBeHandled(text)) return

    // local add ('optimistic UI'):
    holder?.apply {
        // change the temp id to permanent one (temp id + increment)
        modifyingTextCardId.guard {
            // The counter suffix gives each pending new card a distinct id. This lets overlapping
            // saveTextCard callbacks each find their own item.
            albumItems!![adapterPosition].id = tempTextCardPersistingId + tempTextCardPersistingNumber.toString()
            tempTextCardPersistingNumber++
        }
        // Only a new card gets its note set locally. A modified card keeps its old note until
        // modifyTextCard completes.
        if (modifyingTextCardId == null) albumItems!![adapterPosition].note = text

        // This restores the unlimited line count that startEditingTextCard capped at 5.
        albumViewerRecyclerView.findViewHolderForLayoutPosition(tempTextCardPosition!!)?.apply {
            (this as AlbumViewerAdapter.ViewHolder).noteTextView?.maxLines = Int.MAX_VALUE
        }
        notifyItemChanged(adapterPosition) // text card
        // The following row is rebound so its layout follows the card's new height.
        notifyNextRow(adapterPosition + 1) // line break

        modifyingTextCardId?.apply {
            modifyTextCard(text, this)
        } ?: run {
            // The neighbour ids tell the server where to place the card. Each is null at the
            // list's start or end.
            val prevId = if (adapterPosition > 0) albumItems!![adapterPosition - 1].id else null

            val hasNext = adapterPosition + 1 < albumItems!!.size
            val nextId = if (hasNext) albumItems!![adapterPosition + 1].id else null

            saveTextCard(text, prevId, nextId, albumItems!![adapterPosition].id)
        }

        // The state is cleared right after the requests start. The callbacks do not rely on it
        // because they look items up by id.
        resetAfterTextCardEditing()
    }
}

/**
 * Returns true for blank or whitespace-only text so the caller stops. When modifyingTextCardId is
 * set and differs from tempTextCardId, the card is an existing one. It is loaded from the
 * repository with blockingGet, which blocks the calling thread, and handed to removeListener. In
 * every other case the add is cancelled.
 */
fun AlbumViewerAdapter.emptyTextCardNeedsToBeHandled(text: String): Boolean {
    if (text.trim().isEmpty()) {
        // empty:
        val isTextCardModified = modifyingTextCardId != null && modifyingTextCardId != tempTextCardId
        if (isTextCardModified) {
            // if text card exists and had some content before, remove it
            val repository: ContentRepository = contentRepository.get()
            val tempItem = repository.getContentById(modifyingTextCardId!!).blockingGet()
            tempItem?.apply { removeListener!!.onRemoveClicked(this) }
        } else {
            cancelTextCardAdd()
        }

        return true
    }
    return false
}

fun AlbumViewerAdapter.startEditingTextCard(holder: AlbumViewerAdapter.ViewHolder) {
    // setupNote leaves the note view disabled and unfocusable, so editing must re-enable it. The
    // cursor goes to the end of any existing text.
    with(holder.noteTextView!!) {
        isEnabled = true
        isFocusableInTouchMode = true
        requestFocus()
        maxLines = 5
        text?.let { setSelection(it.length) }

        // Add the text changed listener to continuously calculate note text card size
        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-laying out the root on each keystroke lets the card grow while typing.
                holder.root.requestLayout()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // show keyboard
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(this, 1)
    }
}

/**
 * This follows the same delayed scroll-then-edit flow as addTextCard, but for an existing item. No
 * item is inserted. Instead, its id is recorded so that rebinding it through setupNote shows the
 * editor.
 */
fun AlbumViewerAdapter.startModifyTextCard(holder: AlbumViewerAdapter.ViewHolder, position: Int) {
    tempTextCardInProgress = true
    notifyLastItemChanged()    // footer
    tempTextCardPosition = position
    modifyingTextCardId = albumItems!![position].id
    notifyItemChanged(position)
    toggleCollapsingActionBar(false)
    toggleActionModeButtons(false)
    toggleActionModeOnVisibleElements()
    // The row after the card is rebound so it can adjust to the card switching into edit mode.
    notifyNextRow(holder.adapterPosition + 1) // line break

    Handler(Looper.getMainLooper()).postDelayed({
        tempTextCardPosition?.apply {
            // scroll to the created elem
            albumViewerRecyclerView.smoothScrollToPosition(this)

            Handler(Looper.myLooper()).postDelayed({
                // find our new holder and start editing card
                (albumViewerRecyclerView.findViewHolderForAdapterPosition(tempTextCardPosition!!) as? AlbumViewerAdapter.ViewHolder)?.let {
                    tempTextCardHolder = it
                    startEditingTextCard(it)
                }
            }, 200)
        }
    }, 500)
}

// cancels the text card currently being added or modified
fun AlbumViewerAdapter.cancelTextCardAdd() {
    // This does nothing unless an edit is open. An existing card is kept with its stored note; its
    // typed text is discarded, the keyboard is hidden and the card is rebound. A new placeholder
    // is removed from the list.
    if (tempTextCardInProgress) {
        if (modifyingTextCardId != null) {    // text card was changed
            albumViewerRecyclerView.findViewHolderForLayoutPosition(tempTextCardPosition!!)?.apply {
                (this as AlbumViewerAdapter.ViewHolder).noteTextView?.let {
                    it.maxLines = Int.MAX_VALUE
                    Util.hideKeyboard(activity, it)
                }
            }
            // The rebind runs on a later layout pass, after resetAfterTextCardEditing has cleared
            // modifyingTextCardId, so setupNote draws the card read-only.
            notifyItemChanged(tempTextCardPosition!!) // text card

            notifyNextRow(tempTextCardPosition!! + 1) // line break
        } else {    // text card is new and without text
            albumItems?.removeAt(tempTextCardPosition!!)
            notifyItemRemoved(tempTextCardPosition!!)
        }

        resetAfterTextCardEditing()
    }
}

fun AlbumViewerAdapter.resetAfterTextCardEditing() {
    tempTextCardHolder = null
    tempTextCardPosition = null

    // The flag is cleared before the footer is notified so that the footer rebinds in its normal
    // state.
    tempTextCardInProgress = false
    modifyingTextCardId = null
    notifyLastItemChanged()

    toggleCollapsingActionBar(true)
    toggleActionModeButtons(true)
    toggleActionModeOnVisibleElements()
}

/**
 * The fragment is found by a literal tag string. The app bar is only collapsed when scrolling is
 * disabled and is not re-expanded when it is enabled.
 */
fun AlbumViewerAdapter.toggleCollapsingActionBar(on: Boolean) {
    // toggle nested scrolling of the album fragment; collapse the app bar when disabling
    activity!!.supportFragmentManager.findFragmentByTag("AlbumViewerActivity.TAG_FRAGMENT_ALBUM_VIEWER")?.let {
        (it as AlbumViewerFragment).enableNestedScrolling(on)
    }

    if (!on && activity is AlbumViewerActivity) (activity as AlbumViewerActivity).appBarLayout.setExpanded(false, true)
}

fun AlbumViewerAdapter.toggleActionModeButtons(on: Boolean) {
    actionMenu?.run {
        findItem(R.id.action_edit_add_photos)?.apply {
            isEnabled = on
            // 0xFF is fully opaque; 100 out of 255 dims the icon while the item is disabled.
            icon.alpha = if (on) 0xFF else 100
        }
        findItem(R.id.action_edit_add_text)?.apply {
            isEnabled = on
            icon.alpha = if (on) 0xFF else 100
        }
        findItem(R.id.action_edit_sort)?.apply {
            isEnabled = on
            icon.alpha = if (on) 0xFF else 100
        }
    }
}

fun AlbumViewerAdapter.notifyNextRow(nextRowStartElemPosition: Int) {
    // The row's end is the largest key in the returned map that lies at or after the start. For a
    // start of 6 and keys {6, 7, 8}, positions 6 to 8 are refreshed with a count of 3. An empty
    // map refreshes only the start.
    val elemsWithRatios = layoutManager!!.elementsWithSameRelativeSize(nextRowStartElemPosition, layoutManager!!.isTablet)
    var nextRowEndElemPosition = nextRowStartElemPosition

    elemsWithRatios.map {
        if (it.key > nextRowEndElemPosition) nextRowEndElemPosition = it.key
    }
    notifyItemRangeChanged(nextRowStartElemPosition, nextRowEndElemPosition - nextRowStartElemPosition + 1) // line break
}

/**
 * The item is added locally before the server answers. Both callbacks look the item up by tempId,
 * because its position may have changed since the request.
 */
fun AlbumViewerAdapter.saveTextCard(text: String, beforeId: String?, afterId: String?, tempId: String) {
    // create the interactor
    val parameters = AddTextcardInteractor.Parameters(albumId!!, text, beforeId, afterId)

    val subscriber = object : BaseSingleSubscriber<AddTextcardResponse>() {
        override fun onSuccess(t: AddTextcardResponse) {
            albumItems?.run {
                val item = this.firstOrNull { it.id == tempId }
                item?.apply {
                    // set the permanent Id after successful upload
                    this.id = t.contentId
                    notifyItemChanged(albumItems!!.indexOf(this))

                    // hard reload is needed to display the new content
                    (activity as? AlbumViewerActivity)?.refreshAlbum(true)
                }
            }
        }

        // A failed upload removes the placeholder, so the card vanishes with no retry.
        override fun onError(e: Throwable) {
            albumItems?.run {
                val item = this.firstOrNull { it.id == tempId }
                item?.apply {
                    val removedPosition = albumItems!!.indexOf(this)

                    // delete the element
                    albumItems?.removeAt(removedPosition)

                    // item removed animation
                    notifyItemRemoved(removedPosition)
                }
            }
        }
    }

    // execute the interactor
    addTextcardInteractor.execute(subscriber, parameters)
}

fun AlbumViewerAdapter.modifyTextCard(text: String, contentId: String) {
    // create the interactor
    val parameters = ChangeContentTextInteractor.Parameters(contentId, text)

    val subscriber = object : BaseCompletableSubscriber() {
        // The note is only written to the item once the server accepts the change.
        override fun onComplete() {
            albumItems?.apply {
                val item = this.firstOrNull { it.id == contentId }
                item?.apply {
                    this.note = text
                    notifyItemChanged(albumItems!!.indexOf(this))

                    // hard reload is needed to display the new content
                    (activity as? AlbumViewerActivity)?.refreshAlbum(true)
                }
            }
        }

        // On failure the item is only rebound, so it shows its unchanged stored note again.
        override fun onError(e: Throwable) {
            albumItems?.run {
                val item = this.firstOrNull { it.id == contentId }
                item?.apply {
                    notifyItemChanged(albumItems!!.indexOf(this))
                }
            }
        }
    }

    // execute the interactor
    changeTextcardInteractor.execute(subscriber, parameters)
}

//called before config change
fun AlbumViewerAdapter.saveTextCardBeforeRotation() {
    // Copies the typed text into the item so that the rebound holder shows it after recreation.
    // tempTextCardPosition must still be set.
    if (tempTextCardInProgress) {
        tempTextCardHolder?.apply {
            albumItems!![tempTextCardPosition!!].note = noteTextView!!.editableText.toString()
        }
    }
}

//called after config change
fun AlbumViewerAdapter.continueTextCardEditAfterRotation() {
    if (tempTextCardInProgress) {
        // This uses the same delayed scroll-then-bind sequence as addTextCard. If no holder is
        // bound yet, editing is not resumed.
        Handler(Looper.getMainLooper()).postDelayed({
            // scroll to the card
            albumViewerRecyclerView.smoothScrollToPosition(tempTextCardPosition!!)

            Handler(Looper.myLooper()).postDelayed({
                // find our new holder
                (albumViewerRecyclerView.findViewHolderForAdapterPosition(tempTextCardPosition!!) as? AlbumViewerAdapter.ViewHolder)?.let {
                    tempTextCardHolder = it
                    // show keyboard again
                    startEditingTextCard(it)
                }
            }, 200)
        }, 500)
    }
}

fun AlbumViewerAdapter.setupNote(holder: AlbumViewerAdapter.ViewHolder, item: TimelineItem) {
    // Every holder is first reset to a read-only, unfocusable 15sp note, because holders are
    // recycled between text and non-text items.
    if (item.type == ContentType.TEXT) {
        holder.noteTextView!!.setBackgroundResource(R.color.transparent)
        holder.noteTextView!!.setText(item.note)
    } else {
        holder.noteTextView!!.setText("")
        holder.noteTextView!!.setBackgroundResource(R.color.transparent)
    }
    holder.noteTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    holder.noteTextView!!.isEnabled = false
    holder.noteTextView!!.isFocusable = false
    holder.noteTextView!!.isClickable = false
    holder.noteTextView!!.isLongClickable = false

    holder.subContainer?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.transparent))

    Util.setupCursor(holder.noteTextView)

    // The editor chrome, hint and raised elevation appear only for the placeholder or the card
    // being modified.
    if (item.id == tempTextCardId || item.id == modifyingTextCardId) {
        holder.noteTextView!!.hint = activity!!.getString(R.string.storytelling_textcard_placeholder)
        holder.noteTextCard!!.visibility = View.VISIBLE
        holder.noteEditAccept!!.visibility = View.VISIBLE
        ViewCompat.setElevation(holder.root, 3f)
        holder.noteTextView!!.setBackgroundResource(R.color.transparent)
        holder.noteEditAccept!!.setOnClickListener {
            // update data
            val currAdapterPos = holder.adapterPosition

            tempTextCardPosition?.apply {
                // Saving happens only if this holder still sits at the edited position. Focus is
                // cleared and the keyboard hidden either way.
                if (currAdapterPos == this) {
                    textCardAddedWithText(holder.noteTextView!!.editableText.toString(), holder)
                }
            }

            holder.noteTextView!!.clearFocus()

            Util.hideKeyboard(activity, holder.noteEditAccept) // just hide the keyboard
        }
    } else {
        holder.noteTextView!!.hint = ""
        holder.noteTextCard!!.visibility = View.INVISIBLE
        holder.noteEditAccept!!.visibility = View.GONE
        ViewCompat.setElevation(holder.root, 1f)
        // The empty listener replaces any accept handler left over from an earlier bind of this
        // recycled holder.
        holder.noteEditAccept!!.setOnClickListener { }
    }
}

fun AlbumViewerAdapter.isTextAtPosition(position: Int): Boolean {
    // -1 is RecyclerView.NO_POSITION. Other out-of-range positions are not checked.
    if (position == -1) return false
    return albumItems!![position].type == ContentType.TEXT
}

fun AlbumViewerAdapter.isEditingTextAtPosition(position: Int): Boolean {
    if (position == -1) return false
    // Returns true only for a text item whose id matches the placeholder id or the id of the card
    // being modified.
    return (albumItems!![position].id == tempTextCardId && isTextAtPosition(position)) || (albumItems!![position].id == modifyingTextCardId && isTextAtPosition(position))
}

fun AlbumViewerAdapter.notifyLastItemChanged() {
    // The footer is taken to be the last adapter item.
    notifyItemChanged(itemCount - 1)
}
