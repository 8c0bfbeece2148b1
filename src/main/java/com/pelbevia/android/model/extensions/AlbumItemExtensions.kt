@file:JvmName("AlbumItemExtensions")

package com.pelbevia.android.model.extensions

import com.pelbevia.android.domain.DateFormatter
import com.pelbevia.android.model.AlbumItem

/**
 * Calculates the date range to be displayed below the album title
 *
 *
 * If the album contains contents from different years it is going to build a string as: [minDate_year] - [maxDate_year]
 * If the album contains contents only from one year then:
 * - If all contents in the album have the same date it will display that day itself
 * - If all contents are from the same month it will display: #no_first_day - #no_last_day month yyyy
 * - Otherwise: #first_mon month - #last_mon month yyyy
 *
 * @return An empty string if there is no content date range or a string with the range described above
 */
val AlbumItem.printableDateRange: String
    get() {
        val dateRange: String

        val minDate = contentMinDate
        val maxDate = contentMaxDate
        // Both bounds are required; if either is missing no partial range is shown.
        if (minDate == null || maxDate == null) {
            return ""
        }

        // Branch order matters: the same-day and same-month checks only compare dayOfYear and
        // monthOfYear, so they are valid only once the years are known to match.
        dateRange = if (minDate.year != maxDate.year) {
            var dateString = minDate.year.toString() + " - " + maxDate.year
            dateString
        } else if (minDate.dayOfYear == maxDate.dayOfYear) {
            DateFormatter.dateFormatter.print(minDate)
        } else if (minDate.monthOfYear == maxDate.monthOfYear) {
            // Same month: the first day number is prefixed to the full last date, e.g. days 3 and
            // 17 give "3 - " followed by the formatted 17th.
            minDate.dayOfMonth.toString() + " - " + DateFormatter.dateFormatter.print(maxDate)
        } else {
            DateFormatter.monthFormatter.print(minDate) + " - " + DateFormatter.monthFormatter.print(maxDate) + " " + minDate.year
        }
        return dateRange
    }
