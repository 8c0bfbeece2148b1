/*
 * Shared Joda date formatters, each built once on first access through a synchronized lazy, so a
 * pattern that is never used is never built. Joda formatters are immutable and can be shared
 * across threads.
 */
package com.pelbevia.android.domain

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateFormatter {

    private val dateFormatterLazy = lazy { createFormatter("d MMM yyyy") }
    val dateFormatter: DateTimeFormatter get() = dateFormatterLazy.value

    private val monthFormatterLazy = lazy { createFormatter("MMM") }
    val monthFormatter: DateTimeFormatter get() = monthFormatterLazy.value


    private fun createFormatter(pattern: String): DateTimeFormatter =
            DateTimeFormat.forPattern(pattern)
}
