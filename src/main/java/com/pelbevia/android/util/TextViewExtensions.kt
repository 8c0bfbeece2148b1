package com.pelbevia.android.util

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * Helpers for measuring text as it would be laid out in a [TextView].
 */
class TextViewExtensions {

    companion object {

        /**
         * Gets the height for the specified text, size and width on this device.
         * @return height in pixels
         */
        fun getHeight(
                context: Context, text: CharSequence, textSize: Int,
                deviceWidth: Int, typeface: Typeface, paddingV: Int, paddingH: Int
        ): Int {
            // deviceWidth fixes the width, and the returned height follows from the resulting line
            // wrapping.
            return measureText(context, text, textSize, deviceWidth, typeface, paddingV, paddingH, true)
        }

        /**
         * Gets the width for the specified text, size and height on this device.
         * @return width in pixels
         */
        fun getWidth(
                context: Context, text: CharSequence, textSize: Int,
                deviceWidth: Int, typeface: Typeface, paddingV: Int, paddingH: Int
        ): Int {
            // deviceWidth is passed as the fixed height constraint despite its name.
            return measureText(context, text, textSize, deviceWidth, typeface, paddingV, paddingH, false)
        }

        /**
         * Measures the text either "width" or "height".
         */
        private fun measureText(
                context: Context, text: CharSequence, textSize: Int,
                constraint: Int, typeface: Typeface, paddingV: Int, paddingH: Int, height: Boolean
        ): Int {
            // A throwaway EditText stands in for the real view, so measurement uses EditText's
            // default styling plus the padding given here.
            val tv = EditText(context)
            tv.setPadding(paddingH, paddingV, paddingH, paddingV)
            tv.typeface = typeface
            // Spannable buffer keeps any spans in the text, so styled runs are measured as drawn.
            tv.setText(text, TextView.BufferType.SPANNABLE)
            // textSize is taken as sp, so the result scales with the user's font-size setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())

            // The constrained axis is pinned EXACTLY to the constraint and the other is
            // UNSPECIFIED, letting the text wrap or spread freely along it.
            tv.measure(
                    if (height)
                        View.MeasureSpec.makeMeasureSpec(constraint, View.MeasureSpec.EXACTLY)
                    else
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    if (height)
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    else
                        View.MeasureSpec.makeMeasureSpec(constraint, View.MeasureSpec.EXACTLY))

            // the extra 1 dp is a margin so the text is sure to fit
            return if (height)
                // Example: a measured height of 100 px at density 2 returns 102 px.
                tv.measuredHeight + Util.convertDpToPixels(1)
            else
                tv.measuredWidth + Util.convertDpToPixels(1)
        }
    }
}
