package com.pelbevia.android.feature.album.content

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import com.pelbevia.android.R
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.util.notNull

/* This class is responsible for layout of albums
   It calculates and change item sizes (width) based on item ratio (width / height) also it keeps
   repeating patterns of element sizes (width) such like 1/2 - 1/2, or 1/3 - 1/3 - 1/3 or 1/4 - 1/4 - 1/4 - 1/4
 */
class AlbumViewerLayoutManager(context: Context): GridLayoutManager(context, defaultSpanCount) {
  companion object {
    const val patternRepeatingNumberPhone: Int = 8
    const val patternRepeatingNumberTablet: Int = 18
    const val defaultSpanCount: Int = 120
    const val defaultAspect: Float = 1f
  }

  private var adapter: AlbumViewerAdapter? = null
  private var layoutContext: Context? = null
  val isTablet: Boolean
    get() = layoutContext!!.resources.getBoolean(R.bool.is_tablet)

  private val spanSizeLookup: SpanSizeLookup = object : SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
      return spanSizeForPosition(position)
    }
  }

  init {
    initialize(context)
  }

  fun setAdapter(mAdapter: AlbumViewerAdapter) {
    this.adapter = mAdapter
  }

  private fun initialize(context: Context) {
    /* here we use many more columns than shown elements to have rich variants of ui element sizes.
       see  @see[spanSizeForPosition] function for details
     */
    layoutContext = context
    // 120 divides evenly by 2, 3 and 4, so half, third and quarter rows all get whole spans.
    spanCount = defaultSpanCount

    // custom span size lookup based on patterns and item ratios
    setSpanSizeLookup(spanSizeLookup)
  }

  /* gets position of element inside album view
     returns span size for this column inside current recyclerview grid size (container column numb)
   */
  fun spanSizeForPosition(position: Int): Int {
    return if (isTablet) tabletSpanSize(position)
    else phoneSpanSize(position)
  }

  private fun phoneSpanSize(position: Int): Int {
    val spanSize = phoneSpanCategory(position)

    // a full row item (span size equal to defaultSpanCount) needs no ratio adjustment
    return if (spanSize == defaultSpanCount) spanSize
    else adjustedSpanSize(position, elementsWithSameRelativeSize(position, false))
  }

  private fun phoneSpanCategory(position: Int): Int {
    // Positions outside the adapter yield -1, which never equals a real category, so the neighbour
    // scan stops there.
    if (adapter!!.itemCount - 1 < position || 0 > position) return -1

    val spanCount = defaultSpanCount
    val isTextItem = adapter!!.isTextAtPosition(position)
    // Start index of the incomplete last pattern block; for example, 19 items give 16, leaving a
    // tail of 3.
    val patternOffset = adapter!!.itemCount / patternRepeatingNumberPhone * patternRepeatingNumberPhone
    val positionAtLastPattern = position - patternOffset
    val tailLength = adapter!!.itemCount - patternOffset
    val customSpanSize: Int?

    if (isTextItem) return spanCount

    // Only items of the trailing, incomplete block get special sizes so its last row still fills
    // the width.
    if (patternOffset < position) {
      // its the last part of items after applying patterns exactly
      customSpanSize = when {
        // A tail of two leaves the second item alone on its row, so it spans the full width.
        tailLength == 2 -> spanCount
        tailLength == 4 && positionAtLastPattern == 3 -> spanCount
        tailLength == 5 && positionAtLastPattern == 3 -> spanCount / 2
        tailLength == 5 && positionAtLastPattern == 4 -> spanCount / 2
        tailLength == 7 && positionAtLastPattern == 6 -> spanCount
        else -> null
      }

      if (customSpanSize != null) return customSpanSize
    }

    // here we use patterns
    val remainder = position % patternRepeatingNumberPhone
    // An eight-item pattern: one full-width item, a pair of halves, a row of three thirds, then
    // another pair of halves.
    return when (remainder) {
      0 -> spanCount
      1 -> (spanCount / 2)
      2 -> (spanCount / 2)
      6 -> (spanCount / 2)
      7 -> (spanCount / 2)
      else -> spanCount / 3
    }
  }

  private fun tabletSpanSize(position: Int): Int {
    val spanSize = tabletSpanCategory(position)
    // if spanSizeRatio is equal to spanCount that means it is a single column inside a row (1 ratio)
    return if (spanSize == defaultSpanCount) spanSize
    else adjustedSpanSize(position, elementsWithSameRelativeSize(position, true))
  }

  private fun tabletSpanCategory(position: Int): Int {
    // we use only 120 span size in every row so we have only values like /2, /3 and /4 relatively
    // e.g 2 elements ratio is 1/2 - 1/2
    // e.g 3 elements ratio is 1/3 - 1/3 - 1/3
    if (adapter!!.itemCount - 1 < position || 0 > position) return -1

    val spanCount = defaultSpanCount
    var gridSize: Int
    val isTextItem = adapter!!.isTextAtPosition(position)
    // Start index of the incomplete last eighteen-item block; for example, 40 items give 36 with a
    // tail of 4.
    val patternOffset = adapter!!.itemCount / patternRepeatingNumberTablet * patternRepeatingNumberTablet
    val positionAtLastPattern = position - patternOffset
    val tailLength = adapter!!.itemCount - patternOffset

    if (isTextItem) return spanCount

    // first element after the last complete pattern when only one, two or three elements are left
    if (patternOffset >= position && positionAtLastPattern == 0 && patternOffset + 1 == adapter!!.itemCount) return spanCount
    if (patternOffset >= position && positionAtLastPattern == 0 && patternOffset + 2 == adapter!!.itemCount) return spanCount / 2
    if (patternOffset >= position && positionAtLastPattern == 0 && patternOffset + 3 == adapter!!.itemCount) return spanCount / 3

    if (patternOffset < position) {
      // its the last part of items after applying patterns exactly
      val customSpanSize: Int? = when (tailLength) {
        2 -> when (positionAtLastPattern) {
          1 -> spanCount / 2
          else -> null
        }; 4 -> when (positionAtLastPattern) {
          0, 1, 2 -> spanCount / 3
          3 -> spanCount
          else -> null
        }; 6 -> when (positionAtLastPattern) {
          5 -> spanCount
          else -> null
        }; 7 -> when (positionAtLastPattern) {
          5, 6 -> spanCount / 2
          else -> null
        }; 9 -> when (positionAtLastPattern) {
          8 -> spanCount
          else -> null
        }; 10 -> when (positionAtLastPattern) {
          8, 9 -> spanCount / 2
          else -> null
        }; 11 -> when (positionAtLastPattern) {
          8, 9, 10 -> spanCount / 3
          else -> null
        }; 13 -> when (positionAtLastPattern) {
          12 -> spanCount
          else -> null
        }; 15 -> when (positionAtLastPattern) {
          14 -> spanCount
          else -> null
        }; 16 -> when (positionAtLastPattern) {
          14, 15 -> spanCount / 2
          else -> null
        }; 17 -> when (positionAtLastPattern) {
          14, 15, 16 -> spanCount / 3
          else -> null
        }; else -> null
      }

      if (customSpanSize != null) return customSpanSize
    }

    // An eighteen-item pattern: three thirds, two halves, three thirds, four quarters, two halves,
    // four quarters.
    val remainder = position % patternRepeatingNumberTablet
    when (remainder) {
      in 3..4 -> gridSize = 2
      in 12..13 -> gridSize = 2
      in 0..2 -> gridSize = 3
      in 5..7 -> gridSize = 3
      in 8..11 -> gridSize = 4
      in 14..17 -> gridSize = 4
      else -> gridSize = 1
    }

    return spanCount / gridSize
  }

  /* Collects the adjacent elements (to the right, then to the left of the position)
     which have the same span category as the element at the position.
   */
  fun elementsWithSameRelativeSize(position: Int, tablet: Boolean): Map<Int, Int> {
    /* returns a map of position to span category
     * if the collected elements are more than fit in one row (defaultSpanCount / category)
     * only the elements of the position's row are kept and the others are removed
    */
    var lastPositionSpanCategory: Int? = null
    var takeNext = false
    val result = mutableMapOf<Int, Int>()

    // Positions past the end return an empty map; callers that take a first or last key of it then
    // fail.
    if (position >= itemCount) return result

    var index = position
    // Scans right from the position while the category matches, then turns back once and scans
    // left past the start; the loop ends on the first mismatch to the left, or at an out-of-range
    // index since that yields -1.
    while (true) {
      val spanCategory = when {
        tablet -> tabletSpanCategory(index)
        else -> phoneSpanCategory(index)
      }

      if (lastPositionSpanCategory == null) {
        lastPositionSpanCategory = spanCategory
        takeNext = true
        result[index] = spanCategory

        ++index
      } else {
        if (spanCategory == lastPositionSpanCategory) {
          if (result[index] == null) result[index] = spanCategory

          // Already-visited positions are skipped by the null check, so walking left back over the
          // start does not overwrite entries.
          if (takeNext) ++index
          else --index
        } else if (takeNext) {
          --index
          takeNext = false
        } else break
      }
    }

    // remove left and right items if this row's columns are more than defaultSpanCount
    var category = defaultSpanCount / lastPositionSpanCategory!!
    if (result.size > category) {
      result.toSortedMap().let {
        val firstElement = it.firstKey()
        var i = 0;
        do {
          if (it.entries.elementAt(i).key == position)
            break
          i++
        } while (true);

        val list = mutableListOf<Int>()
        it.entries.forEach { elem ->
          if ((elem.key - firstElement) / category != i / category)
            list.add(elem.key)
        }

        list.forEach{ result.remove(it) }
      }
    }

    return result
  }

  /* adjust the spanSize based on current's and its siblings similarity with their ratio(aspect)
     spanSize == row width
   */
  private fun adjustedSpanSize(position: Int, elements: Map<Int, Int>): Int {
    if (adapter != null) {
      var itemRatioToCorrespondTo = 0f
      var relatedSumOfItemRatio = 0f

      // positions without a timeline item count with the default aspect
      elements.entries.forEach { elem ->
        var ratio = defaultAspect
        adapter!!.getTimelineItemAtPosition(elem.key).notNull { ratio = itemRatio(it) }
        if (position == elem.key) itemRatioToCorrespondTo = ratio

        relatedSumOfItemRatio += ratio
      }

      val lastAdjacentPosition = elements.toSortedMap().lastKey()
      // The last item of the row absorbs rounding, which keeps the row summing to exactly
      // defaultSpanCount.
      val isPositionLastAdjacent = lastAdjacentPosition != null && (position == lastAdjacentPosition)
      return when {
        isPositionLastAdjacent -> {
          // to ensure that row is completely full
          // get last item width relative to its siblings
          var res: Int = defaultSpanCount
          // The last item of a row takes whatever the others leave, so truncation in the integer
          // spans never leaves a gap; for example, spans of 39 and 39 leave 42 for the third.
          elements.entries.forEach { adjElem ->
            if (position != adjElem.key)
              adjustedSpanSize(adjElem.key, elements).notNull { res -= it }
          }
          res
        }
        else -> ((itemRatioToCorrespondTo / relatedSumOfItemRatio) * defaultSpanCount).toInt()
      }
    } else {
      // Without an adapter all items in the run share the row equally.
      return (defaultSpanCount / elements.size)
    }
  }

  private fun itemRatio(item: TimelineItem): Float {
    if (item.ah == null || item.aw == null) return defaultAspect

    // ratio is between [0.1 .. 10]

    val ratio = item.aw.toFloat() / item.ah
    return when {
      // Clamping keeps one extreme panorama or strip from squeezing its siblings to nearly zero
      // width.
      ratio < (1f / 10) -> 1f / 10
      ratio > 1f * 10 -> 1f * 10
      else -> ratio
    }
  }

  fun getItemSizeWidth(position: Int, totalWidth: Int): Int {
    val itemsWithSameRelativeSize = elementsWithSameRelativeSize(position, isTablet)
    val lastAdjacentPosition = itemsWithSameRelativeSize.toSortedMap().lastKey()
    val isPositionLastAdjacent = (lastAdjacentPosition != null) && (position == lastAdjacentPosition)
    return when {
      isPositionLastAdjacent -> {
        // to ensure that row is completely full
        // get item width relative to its siblings
        var result: Int = totalWidth
        itemsWithSameRelativeSize.entries.forEach { adjElem ->
          if (position != adjElem.key) result -= getItemSizeWidth(adjElem.key, totalWidth)
        }
        return result
      }
      else -> ((spanSizeForPosition(position).toFloat() / defaultSpanCount) * totalWidth).toInt()
    }
  }

  fun getItemSizeHeight(position: Int, totalWidth: Int): Int {
    // Height is taken from the first item of the row so every item in the row gets the same
    // height.
    val firstAdjacentPosition = elementsWithSameRelativeSize(position, isTablet).toSortedMap().firstKey()
    var widthArg = getItemSizeWidth(firstAdjacentPosition, totalWidth)
    val heightArg = adapter!!.getTimelineItemAtPosition(firstAdjacentPosition)!!

    return ((widthArg.toFloat() / itemRatio(heightArg))).toInt()
  }

  override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
    val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(layoutContext) {
      override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
      }

      // Returns the speed in pixels per millisecond that will be used to calculate how long
      // it will take to scroll the distance.
      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val itemHeight = getItemSizeHeight(position, adapter!!.contentViewWidth)
        // Scroll speed scales with the target item height and inversely with screen density, so
        // taller rows scroll for longer per pixel.
        val speed: Float = itemHeight.toFloat() / 400L / displayMetrics.densityDpi
        return speed // in pixels per millisecond
      }
    };
    smoothScroller.targetPosition = position;
    startSmoothScroll(smoothScroller);
  }
}
