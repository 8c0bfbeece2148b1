/*
 * Shows an album's timeline items as thumbnails in a RecyclerView and runs a contextual ActionMode
 * with three modes: multiselect, set cover and edit. setAlbum loads the list, and onBindViewHolder
 * styles each holder from the item and from shared state: actionModeType, actionMode,
 * selectedItems, coverId and the temporary text-card flags. Starting a mode sets actionModeType
 * before asking the activity for the ActionMode, because the framework callbacks read it. Entering
 * or leaving a mode restyles the already bound holders in boundViewHolders instead of rebinding
 * them. An ItemTouchHelper callback reorders albumItems in place while dragging, and
 * removeFromAlbum records an index that undoRemoveFromAlbum reuses.
 */
package com.pelbevia.android.feature.album.content

import android.animation.ValueAnimator
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.domain.interactor.album.AddTextcardInteractor
import com.pelbevia.android.domain.interactor.album.ChangeContentPositionInteractor
import com.pelbevia.android.domain.interactor.album.ChangeContentTextInteractor
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerActivity
import com.pelbevia.android.feature.common.actionmode.ActionModeListener
import com.pelbevia.android.feature.common.actionmode.ActionModeType
import com.pelbevia.android.listener.CoverPickerListener
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.SubType
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.model.extensions.isUserOwned
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.ImageLoader
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.guard
import com.pelbevia.android.util.media.MediaUtils

import java.util.Collections

import javax.inject.Inject

import kotlin.jvm.JvmField

/**
 * Serves as both the RecyclerView adapter and the ActionMode.Callback, so the action mode it
 * starts through the activity calls back into this same object.
 */
class AlbumViewerAdapter : RecyclerView.Adapter<AlbumViewerAdapter.ViewHolder>, ActionMode.Callback {
	/**
	 * Receives taps on a thumbnail's remove button; setupRemoveButton forwards them only in edit
	 * mode while no temporary text card is in progress, and the list itself only changes when
	 * removeFromAlbum is called.
	 */
	interface ItemRemoveListener {
		fun onRemoveClicked(item: TimelineItem)
	}

	/**
	 * UNSET is the starting value of previousScrollDirection.
	 */
	enum class ScrollOrientation {UP, DOWN, UNSET}

	interface DragAndDropListener {
		fun onDrag(viewHolder: ViewHolder)

		fun onDrop(viewHolder: ViewHolder)
	}

	/**
	 * The new list is ignored while a deletion is pending (lastDeletedContentId set) or a
	 * temporary text card is in progress, so those flows keep working on the current list. When
	 * accepted, selection and bound-holder tracking are reset and the list is copied with
	 * toMutableList, so later swaps and removals here do not change the caller's list.
	 */
	fun setAlbum(albumItems: List<TimelineItem>, albumId: String) {
		if (lastDeletedContentId == null&& !tempTextCardInProgress) {
			capturedViewHolder.guard {
				selectedItems = HashMap<String, TimelineItem>()
				// The visible holders are added back as notifyDataSetChanged rebinds them.
				boundViewHolders = HashSet<ViewHolder>()
				this@AlbumViewerAdapter.albumItems = albumItems.toMutableList()
				this@AlbumViewerAdapter.albumId = albumId
				notifyDataSetChanged()
			}
		}
	}

	/**
	 * Prefix for the DevLog message written on each bind.
	 */
	val logTag = "AlbumViewer"

	/**
	 * Held as dagger.Lazy, so each dependency is only created at its first get().
	 */
	@Inject
	lateinit var userManager: dagger.Lazy<IUserManager>

	@Inject
	lateinit var albumRepository: dagger.Lazy<AlbumRepository>

	@Inject
	lateinit var contentRepository: dagger.Lazy<ContentRepository>

	@Inject
	lateinit var addTextcardInteractor: AddTextcardInteractor

	@Inject
	lateinit var changeTextcardInteractor: ChangeContentTextInteractor

	@Inject
	lateinit var changeContentPositionInteractor: ChangeContentPositionInteractor

	@Inject
	lateinit var getAlbumInteractor: GetAlbumInteractor

	/**
	 * Notified from onCreateActionMode and again in startActionMode once the activity returns the
	 * mode, then through onActionItemClicked and onActionModeDestroyed.
	 */
	private val actionModeListener : ActionModeListener<Any>
	var activity: BaseActivity? = null
	private var layoutInflater: LayoutInflater? = null
	/**
	 * Null whenever no action mode is running; onDestroyActionMode clears it together with
	 * actionMode.
	 */
	private var actionModeType: ActionModeType? = null
	private var actionMode: ActionMode? = null
	var albumId: String? = null
	var albumItems: MutableList<TimelineItem>? = null
	/**
	 * Cover chosen in ALBUM_SET_COVER mode; it starts from the constructor argument, changes when
	 * a non-text item is tapped and is passed to onCoverPicked.
	 */
	private var coverId: String? = null
	/**
	 * While this is non-null, setAlbum leaves the current list unchanged.
	 */
	var lastDeletedContentId: String? = null
	private var coverPickerListener: CoverPickerListener? = null
	var dragAndDropListener: DragAndDropListener? = null
	var removeListener: ItemRemoveListener? = null
	/**
	 * Index of the last item taken out by removeFromAlbum; it stays -1 until the first removal,
	 * and undoRemoveFromAlbum inserts at it.
	 */
	var lastRemovedItemIndex = -1
	var albumViewerRecyclerView: AlbumViewerRecyclerView
	/**
	 * Holders that are bound right now, added in onBindViewHolder and removed in onViewRecycled;
	 * mode changes and cover taps restyle these holders directly.
	 */
	var boundViewHolders: MutableSet<ViewHolder> = HashSet<ViewHolder>()
	var actionMenu: Menu? = null
	var selectionPos: Int? = null
	var selectionEnable = false
	var cachedDropTarget: ViewHolder? = null
	var cachedTimelineItem: TimelineItem? = null
	/**
	 * While true, setAlbum, onMove, edit-mode drags, remove taps and text-card edits are all
	 * refused.
	 */
	var tempTextCardInProgress = false
	var tempTextCardPersistingNumber: Int = 0
	/**
	 * An item with this id never shows its remove button in edit mode.
	 */
	val tempTextCardId = "tempTextCard"
	val tempTextCardPersistingId = "tempTextCardPersistingId"
	var tempTextCardPosition: Int? = null
	var tempTextCardHolder: ViewHolder? = null

	/**
	 * In edit mode the item with this id also hides its remove button.
	 */
	var modifyingTextCardId: String? = null


	var previousHoveredViewHolder: ViewHolder? = null
	/**
	 * The holder whose adapter position equals this value hides its remove button in edit mode.
	 */
	var dragStartPosition: Int? = null
	var dragDx: Int? = null
	var dragDy: Int? = null

	var previousScrollDirection : ScrollOrientation = ScrollOrientation.UNSET

	/**
	 * Injection runs first so the lateinit fields are set before anything else uses them; this
	 * constructor starts with no action mode.
	 */
	constructor(activity: BaseActivity, actionModeListener: ActionModeListener<Any>, layoutManager: AlbumViewerLayoutManager, albumViewerRecyclerView: AlbumViewerRecyclerView) {
		PelbeviaApplication.appComponent().inject(this)
		layoutInflater = LayoutInflater.from(activity)
		this.activity = activity
		this.layoutManager = layoutManager
		this.actionModeListener = actionModeListener
		this.albumViewerRecyclerView = albumViewerRecyclerView

		initItemTouchHelper()
	}

	/**
	 * Picks a cover: it starts ALBUM_SET_COVER at once, and the given coverId preselects the
	 * checked thumbnail.
	 */
	constructor(activity: BaseActivity, actionModeListener: ActionModeListener<Any>, coverId: String?, listener: CoverPickerListener, layoutManager: AlbumViewerLayoutManager, albumViewerRecyclerView: AlbumViewerRecyclerView) {
		PelbeviaApplication.appComponent().inject(this)
		this.layoutInflater = LayoutInflater.from(activity)
		this.activity = activity
		this.coverId = coverId
		this.coverPickerListener = listener
		this.layoutManager = layoutManager
		this.actionModeListener = actionModeListener
		this.albumViewerRecyclerView = albumViewerRecyclerView

		initItemTouchHelper()
		this.startActionMode(ActionModeType.ALBUM_SET_COVER)
	}

	/**
	 * Although declared after the constructors, its initializer runs before either constructor
	 * body, so the value assigned there is kept.
	 */
	var layoutManager: AlbumViewerLayoutManager? = null

	/**
	 * Keyed by item id; TEXT items are never added. Both setAlbum and onDestroyActionMode replace
	 * it with an empty map.
	 */
	private var selectedItems = HashMap<String, TimelineItem>()

	private val isActionModeActive: Boolean
		get() = actionMode != null


	/**
	 * Expects albumItems to be set and position to be in range; it does not return null for a bad
	 * position.
	 */
	fun getTimelineItemAtPosition(position: Int): TimelineItem? {
		return albumItems!![position]
	}

	/**
	 * Null when no holder is laid out at that adapter position.
	 */
	fun getViewHolderAtPosition(position: Int): ViewHolder? {
		return if (albumViewerRecyclerView!!.findViewHolderForAdapterPosition(position) != null) albumViewerRecyclerView!!.findViewHolderForAdapterPosition(position) as ViewHolder else null
	}

	override fun getItemCount(): Int {
		return if (albumItems != null) albumItems!!.size else 0
	}

	/**
	 * The id follows the position and not the item, so after a move each slot still reports its
	 * own index.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	/**
	 * All items share one view type; text and media items differ only in how they are bound.
	 */
	override fun getItemViewType(position: Int): Int {
		return 1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = layoutInflater!!.inflate(R.layout.thumbnail_container, null)
		return ViewHolder(view, parent, this)
	}

	/**
	 * Each call resets a reused view fully, because one holder can serve different items. Click
	 * listeners capture the position at bind time, and notifyItemMoved does not rebind, so a moved
	 * holder keeps its old position in those listeners. setupHolderSelection runs last so its
	 * checkbox and remove-button visibility win over the defaults set above.
	 */
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {

		DevLog.i(logTag + " binding element at position: " + position)

		val item = albumItems!![position]

		holder.thumbDurationTextview!!.text = item.printableDuration
		holder.thumbDurationTextview!!.visibility = if (item.type === ContentType.VIDEO) View.VISIBLE else View.GONE
		holder.thumbVideoContainer!!.visibility = if (item.type === ContentType.VIDEO) View.VISIBLE else View.GONE
		holder.thumb360Container!!.visibility = if (item.subType === SubType.PHOTO_360) View.VISIBLE else View.GONE
		// Hidden by default; updateCoverCheckBox or setupHolderSelection shows it again when a
		// mode needs it.
		holder.thumbCheckBox!!.visibility = View.GONE


		// Clears any scale, rotation or elevation left on a reused view.
		holder.root.scaleX = 1.0f
		holder.root.scaleY = 1.0f
		holder.root.rotation = 0.0f
		ViewCompat.setElevation(holder.root, 1.0f)

		updateCoverCheckBox(holder, item)
		loadThumbnail(holder, item)

		setupClickListener(holder.thumbCheckBox, item, position, holder)

		setupLongClickListener(item, holder)

		setupRemoveButton(item, holder)

		setupNote(holder, item)
		setupThumbCoverVisiblity(holder, position, item)

		setupHolderSelection(holder, selectedItems!!.containsKey(item.id), false, item)

		boundViewHolders!!.add(holder)
	}

	override fun onViewRecycled(holder: ViewHolder) {
		super.onViewRecycled(holder)

		boundViewHolders!!.remove(holder)
	}

	private fun updateCoverCheckBox(holder: ViewHolder, item: TimelineItem) {
		// Only acts in cover mode; a null coverId matches no item, so nothing is checked until a
		// cover is known.
		if (actionMode != null && actionModeType === ActionModeType.ALBUM_SET_COVER) {
			val isCover = item.id == coverId && coverId != null
			holder.thumbCheckBox!!.isChecked = isCover
			holder.thumbCheckBox!!.visibility = if (isCover) View.VISIBLE else View.INVISIBLE
		}
	}

	private fun loadThumbnail(holder: ViewHolder, item: TimelineItem) {
		// measure(0, 0) passes UNSPECIFIED specs, so the root reports its natural size, which is
		// used as the target size for the image.
		holder.root.measure(0, 0)
		loadThumbnailImage(holder.thumbImageView, item, holder.root.getMeasuredWidth(), holder.root.getMeasuredHeight())
	}

	private fun loadThumbnailImage(imageView: ImageView?, item: TimelineItem, width: Int, height: Int) {
		// Text cards have no image; INVISIBLE keeps the space in the layout.
		if (item.type === ContentType.TEXT) {
			imageView!!.visibility = View.INVISIBLE
		} else {
			imageView!!.visibility = View.VISIBLE
			// The URI is chosen from the root's measured width, while the loader gets the image
			// view's own measured size from the same measure pass.
			val imageUri = MediaUtils.getFinalImageUri(layoutInflater!!.context, item, width)
			ImageLoader.Loader.loadAspectFit(imageView, activity!!, imageUri!!, imageView.getMeasuredWidth(), imageView.getMeasuredHeight())
		}
	}

	/**
	 * Alpha is 0 to 255. In multiselect a selected owned photo gets 127 and an unselected one 255,
	 * while an item that is not user-owned gets 127 whether selected or not. Cover mode always
	 * uses 255. With animate true, a ValueAnimator fades from the current imageAlpha to the
	 * target.
	 */
	private fun setupHolderSelection(holder: ViewHolder, selected: Boolean, animate: Boolean, item: TimelineItem) {
		var alpha = if (selected) 127 else 255

		if (actionModeType === ActionModeType.ALBUM_SET_COVER) {
			alpha = 255
		}
		if (!isTimelineItemDeletable(item) && actionModeType != null && actionModeType === ActionModeType.ALBUM_MULTISELECT) {
			alpha = 127
		}

		if (animate) {
			val animator = ValueAnimator.ofInt(holder.thumbImageView!!.imageAlpha, alpha).apply {
				interpolator = DecelerateInterpolator()
				addUpdateListener { animation -> holder.thumbImageView!!.imageAlpha = animation.animatedValue as Int }
			}
			animator.start()
		} else {
			holder.thumbImageView!!.imageAlpha = alpha
		}

		if (isActionModeActive) {
			if (actionModeType === ActionModeType.ALBUM_MULTISELECT) {
				holder.noteTextView!!.setTextColor(ContextCompat.getColor(activity!!, R.color.smoke))

				// Only user-owned items show a checkbox; the rest keep the visibility they already
				// had.
				if (isTimelineItemDeletable(item)) {
					holder.thumbCheckBox!!.visibility = View.VISIBLE
					holder.thumbCheckBox!!.isChecked = isItemSelected(item)
					holder.thumbRemove!!.visibility = View.INVISIBLE
				}
			}
			if (actionModeType === ActionModeType.ALBUM_SET_COVER) {
				holder.thumbRemove!!.visibility = View.INVISIBLE
			}

			if (actionModeType === ActionModeType.ALBUM_EDIT) {
				// The remove button shows only for owned items while no temporary text card is in
				// progress, and the checks below can hide it again.
				holder.thumbRemove!!.visibility = if (isTimelineItemDeletable(item) && !tempTextCardInProgress) View.VISIBLE else View.INVISIBLE
				if (dragStartPosition != null && dragStartPosition == holder.adapterPosition) {
					holder.thumbRemove!!.visibility = View.INVISIBLE
				}
				if (item.id == tempTextCardId || item.id == modifyingTextCardId){
					holder.thumbRemove!!.visibility = View.INVISIBLE
				}
				holder.noteTextCard!!.visibility = View.VISIBLE
				// The note card sits at 1 dp elevation in edit mode and at 4 dp outside any action
				// mode.
				holder.noteTextCard!!.cardElevation = Util.convertDpToPixels(1).toFloat()
			}
		} else {
			// Outside action mode, every mode control is hidden and the note text goes back to the
			// normal color.
			holder.thumbCheckBox!!.visibility = View.INVISIBLE

			holder.thumbRemove!!.visibility = View.INVISIBLE
			holder.noteTextCard!!.cardElevation = Util.convertDpToPixels(4).toFloat()
			holder.noteTextCard!!.visibility = View.INVISIBLE
			holder.noteTextView!!.setTextColor(ContextCompat.getColor(activity!!, R.color.slate))
		}
	}

	// Drag handling used to reorder album items
	internal var callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {

		// Refused while a temporary text card is in progress or when isTextAtPosition is true for
		// the target. Otherwise the two positions swap in albumItems; for example, dragging index
		// 2 over index 3 turns [a, b, c, d] into [a, b, d, c]. Returning true lets ItemTouchHelper
		// continue the drag from the new slot.
		override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, targetViewHolder: RecyclerView.ViewHolder?): Boolean {
			if(tempTextCardInProgress||isTextAtPosition(targetViewHolder!!.adapterPosition)) {
				return false
			}

			val elements = albumItems
			Collections.swap(elements, viewHolder!!.adapterPosition, targetViewHolder.adapterPosition)
			notifyItemMoved(viewHolder.adapterPosition, targetViewHolder.adapterPosition)

			return true
		}

		override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int){

		}

		// Long-press dragging is allowed only while the edit action mode is active.
		override fun isLongPressDragEnabled(): Boolean {
			return isActionModeActive &&actionModeType === ActionModeType.ALBUM_EDIT
		}

		// Drag goes in all four directions, and a zero swipe mask means onSwiped is never
		// triggered.
		override fun getMovementFlags(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
			val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
			val swipeFlags = 0

			return makeMovementFlags(dragFlags, swipeFlags)
		}
	}

	val contentViewWidth: Int
		get() = albumViewerRecyclerView!!.width

	var itemTouchHelper: ItemTouchHelper? = null
	var capturedViewHolder: ViewHolder? = null

	/**
	 * Duplicates and TEXT items are ignored.
	 */
	private fun selectItem(item: TimelineItem) {
		if (!selectedItems!!.containsKey(item.id) && item.type !== ContentType.TEXT) {
			selectedItems!!.put(item.id, item)
		}
	}

	private fun deselectItem(item: TimelineItem) {
		if (selectedItems!!.containsKey(item.id)) {
			selectedItems!!.remove(item.id)
		}
	}

	/**
	 * Dims once and fades back: a single repeat in REVERSE mode gives two 150 ms legs.
	 */
	private fun createBlinkAnimation(): Animation {
		val anim = AlphaAnimation(1.0f, 0.49803922f)
		anim.interpolator = DecelerateInterpolator()
		anim.duration = 150
		anim.repeatCount = 1
		anim.repeatMode = Animation.REVERSE
		return anim
	}

	/**
	 * Outside action mode, a tap opens the pager unless isTextAtPosition is true. In edit mode it
	 * starts editing an owned text card if none is in progress. In multiselect it toggles an owned
	 * item and animates its alpha. In cover mode it sets coverId and updates the checkboxes of all
	 * bound holders directly, without a rebind.
	 */
	private fun setupClickListener(checkBox: CheckBox?, item: TimelineItem, position: Int, holder: ViewHolder) {
		holder.root.setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View) {
				if (!isActionModeActive) {
					if (!isTextAtPosition(position)) {
						openContentPager(item)
					}
				} else {
					if (actionModeType === ActionModeType.ALBUM_EDIT) {
						if (item.type === ContentType.TEXT && !tempTextCardInProgress&&  isTimelineItemDeletable(item)) {
							startModifyTextCard(holder,position)
						}

					} else if (actionModeType !== ActionModeType.ALBUM_SET_COVER) {
						if (isTimelineItemDeletable(item)) {
							toggleItemSelection(item)
							setupHolderSelection(holder, isItemSelected(item), true, item)
						}
					} else {
						if (item.type !== ContentType.TEXT) {
							coverId = item.id
							for (viewHolder in boundViewHolders) {
								val selected = viewHolder == holder
								viewHolder.thumbCheckBox!!.isChecked = selected
								viewHolder.thumbCheckBox!!.visibility = if (selected) View.VISIBLE else View.INVISIBLE
							}
						}
					}
				}
			}
		})
	}

	private fun setupLongClickListener(item: TimelineItem, holder: ViewHolder) {

		holder.root.setOnLongClickListener(object : View.OnLongClickListener {
			override fun onLongClick(view: View): Boolean {
				// True outside cover and edit modes for an item that is not user-owned or is text;
				// the view blinks and the press is consumed.
				val disableInteraction = actionModeType != ActionModeType.ALBUM_SET_COVER
						&& actionModeType != ActionModeType.ALBUM_EDIT
						&& (!isTimelineItemDeletable(item) || item.type === ContentType.TEXT)

				if (disableInteraction) {
					view.startAnimation(createBlinkAnimation())
					return true
				} else if (isActionModeActive) {
					if (actionModeType === ActionModeType.ALBUM_EDIT&&!tempTextCardInProgress) {
						// Uses indexOf instead of the position captured at bind time, so the index
						// is still right after earlier moves.
						onDrag(holder, albumItems!!.indexOf(item))
					}
					return true
				}

				// The item is selected before the mode starts, so the first prepare shows a count
				// of one and the restyle of visible holders already shows it as selected.
				toggleItemSelection(item)
				startActionMode(ActionModeType.ALBUM_MULTISELECT)

				return true
			}
		})
	}

	/**
	 * Looks up the album and its contents synchronously through blockingGet and finds the item's
	 * index in that list, which can differ from its adapter position. If the album is not found
	 * locally, nothing opens.
	 */
	private fun openContentPager(item: TimelineItem) {
		val album = albumRepository.get().getLocalAlbum(albumId!!)
		if (album != null) {
			val timelineItems = contentRepository.get().getContentsByAlbum(album, false).blockingGet()
			val position = timelineItems.indexOf(item)

			AlbumItemPagerActivity.navigate(activity, position, albumId)
		}
	}

	/**
	 * When the last selected item is deselected, the action mode is finished and
	 * onDestroyActionMode resets the state; the title is updated only if a mode is still set.
	 */
	private fun toggleItemSelection(item: TimelineItem) {
		if (isItemSelected(item)) {
			deselectItem(item)
		} else {
			selectItem(item)
		}

		if (selectedItems!!.isEmpty()) {
			actionMode!!.finish()
		}

		actionMode?.apply { updateActionModeTitle(this) }
	}

	/**
	 * In cover mode, being selected means being the current cover, not being in selectedItems.
	 */
	private fun isItemSelected(item: TimelineItem): Boolean {
		return if (actionModeType === ActionModeType.ALBUM_SET_COVER) coverId == item.id else selectedItems!!.containsKey(item.id)
	}

	/**
	 * The button only reports the tap; the list changes only when removeFromAlbum is called.
	 */
	private fun setupRemoveButton(item: TimelineItem, holder: ViewHolder) {
		holder.thumbRemove!!.background = ContextCompat.getDrawable(activity!!, R.drawable.ic_album_remove)
		holder.thumbRemove!!.setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View) {
				if (removeListener != null && actionMode != null && actionModeType === ActionModeType.ALBUM_EDIT&&!tempTextCardInProgress) {
					removeListener!!.onRemoveClicked(item)
				}
			}
		})
	}

	/**
	 * Items not in the list are ignored; otherwise the index is saved so an undo puts the item
	 * back in the same slot.
	 */
	fun removeFromAlbum(item: TimelineItem) {

		val position = albumItems!!.indexOf(item)
		if (position != -1) {
			lastRemovedItemIndex = position
			albumItems!!.removeAt(position)
			notifyItemRemoved(position)
		}
	}

	/**
	 * Re-inserts at lastRemovedItemIndex only if the item is missing, so a second undo does
	 * nothing; for example, removing index 3 of five items and undoing puts it back at 3. If the
	 * list holds only this item afterwards, it does a full refresh instead of an insert.
	 */
	fun undoRemoveFromAlbum(item: TimelineItem) {
		if (albumItems != null && !albumItems!!.contains(item)) {
			albumItems!!.add(lastRemovedItemIndex, item)
			if (albumItems?.size == 1) {
				notifyDataSetChanged()
			} else {
			notifyItemInserted(lastRemovedItemIndex)
			}
		}
	}

	private fun updateActionModeTitle(mode: ActionMode) {
		if (actionModeType === ActionModeType.ALBUM_MULTISELECT) {
			// Filled in from the string resource with the selection count; the other modes show an
			// empty title.
			mode.title = if (activity != null) activity!!.getString(R.string.toolbar_label_selected_formattable, selectedItems!!.size) else null
		} else {
			mode.title = ""
		}
	}

	fun startEditAlbumActionMode(){
		editRequested=true
		startActionMode(ActionModeType.ALBUM_EDIT)

	}
	private var editRequested=false

	/**
	 * The type is set before activity.startActionMode because that call invokes onCreateActionMode
	 * and onPrepareActionMode, which read it. actionMode is stored only once the activity returns
	 * it.
	 */
	private fun startActionMode(type: ActionModeType) {
		this.actionModeType = type
		this.actionMode = activity!!.startActionMode(this)

		toggleActionModeOnVisibleElements()

		actionModeListener.onActionModeCreated(this.actionMode,type)
	}

	/**
	 * One menu holds the actions for all three modes; onPrepareActionMode shows only the group for
	 * the current type.
	 */
	override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {

		actionModeListener.onActionModeCreated(actionMode,actionModeType)

		actionMode.menuInflater.inflate(R.menu.album_viewer_contextual_toolbar, menu)
		actionMenu = menu

		toggleActionModeButtons(true)

		return true
	}



	override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
		if (actionModeType != ActionModeType.ALBUM_SET_COVER) {
			// The listener gets the selected ids in a new list, separate from selectedItems.
			val selectedIds=ArrayList<Any>()
			selectedIds.addAll(selectedItems!!.keys)
			actionModeListener.onActionItemClicked(actionMode, menuItem,selectedIds)
		} else {
			coverPickerListener!!.onCoverPicked(coverId)
		}
		return true
	}

	override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
		// Does nothing until startActionMode has stored the mode. On any later prepare it finishes
		// the mode whenever selectedItems is empty, whatever the mode type.
		if (isActionModeActive&&selectedItems.isEmpty()) {
			this.actionMode!!.finish()
			return true
		}
		menu.setGroupVisible(R.id.group_multiselect_actions, actionModeType === ActionModeType.ALBUM_MULTISELECT)
		menu.setGroupVisible(R.id.group_mono_action, actionModeType === ActionModeType.ALBUM_SET_COVER)
		menu.setGroupVisible(R.id.group_edit_actions, actionModeType === ActionModeType.ALBUM_EDIT)

		updateActionModeTitle(actionMode)

		return true
	}

	/**
	 * The selection, mode and type are cleared before restyling, so the bound holders fade back to
	 * the normal look; any text card being added is then cancelled before the listener hears of
	 * it.
	 */
	override fun onDestroyActionMode(actionMode: ActionMode) {
		selectedItems = HashMap<String, TimelineItem>()
		this.actionMode = null
		this.actionModeType = null

		toggleActionModeOnVisibleElements()


		cancelTextCardAdd()


		actionModeListener.onActionModeDestroyed()


	}


	fun toggleActionModeOnVisibleElements() {
		for (holder in boundViewHolders) {
			// Holders that have no adapter position yet or are being removed are skipped, since
			// they map to no item.
			if (holder.adapterPosition != RecyclerView.NO_POSITION) {
				val item = albumItems!![holder.adapterPosition]
				setupHolderSelection(holder, selectedItems!!.containsKey(item.id), true, item)
			}
		}
	}


	fun onConfigurationChanged() {
		// The text-card state is saved before the full rebind and restored after it.
		saveTextCardBeforeRotation()
		notifyDataSetChanged()
        continueTextCardEditAfterRotation()
	}

	fun isTimelineItemDeletable(timelineItem: TimelineItem): Boolean {
		// An item counts as deletable exactly when isUserOwned is true for the current user.
		return timelineItem.isUserOwned(userManager.get())
	}

	enum class CursorPlaceMode {
		BEFORE, MIDDLE, AFTER, NONE
	}

	/**
	 * Views are bound by ButterKnife from the layout ids. The inflated root must be an
	 * AlbumViewerItemLayout, or the cast fails, and it is given the adapter and this holder.
	 */
	class ViewHolder(view: View, parent: ViewGroup, adapter: AlbumViewerAdapter) : RecyclerView.ViewHolder(view) {

		@BindView(R.id.gl_image_action_mode_checkbox)
		@JvmField
		var thumbCheckBox: CheckBox? = null
		@BindView(R.id.gl_image)
		@JvmField
		var thumbImageView: ImageView? = null
		@BindView(R.id.thumb_video_indicator_container)
		@JvmField
		var thumbVideoContainer: ViewGroup? = null
		@BindView(R.id.thumb_video_duration_textView)
		@JvmField
		var thumbDurationTextview: TextView? = null
		@BindView(R.id.thumb_360_indicator_container)
		@JvmField
		var thumb360Container: ViewGroup? = null
		@BindView(R.id.thumb_cover_light)
		@JvmField
		var thumbCoverLight: View? = null
		@BindView(R.id.thumb_cover)
		@JvmField
		var thumbCover: View? = null
		@BindView(R.id.gl_image_album_remove)
		@JvmField
		var thumbRemove: View? = null
		@BindView(R.id.note_textview)
		@JvmField
		var noteTextView: EditText? = null
		@BindView(R.id.edit_accept)
		@JvmField
		var noteEditAccept: ImageView? = null
		@BindView(R.id.center_helper_point)
		@JvmField
		var centerHelperPoint: View? = null
		@BindView(R.id.note_textview_edit_card)
		@JvmField
		var noteTextCard: CardView? = null
		@BindView(R.id.gl_image_subContainer)
		@JvmField
		var subContainer: FrameLayout? = null
		internal var parent: ViewGroup
		internal var root: AlbumViewerItemLayout

		init {
			this.parent = parent
			ButterKnife.bind(this, view)
			root = view as AlbumViewerItemLayout
			root.setAdapter(adapter)
			root.setHolder(this)
		}
	}

}
