/*
 * Parcelable media identity that toString writes as id, name and date joined by underscores, and
 * parse reads back.
 */
package com.pelbevia.android.util.media

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.JvmStatic

@Parcelize
data class OriginalId(val id: Long, val displayName: String? = null, val dateTaken: Long) : Parcelable {
    override fun toString() = "${id}_${displayName}_${dateTaken}"

    companion object {

        @JvmStatic
        fun parse(originalId: String): OriginalId {
            // Middle pieces are rejoined so names containing underscores survive: "5_a_b_9" gives
            // id 5, name "a_b", date 9.
            val list = originalId.split("_")
            // Input with no underscore, or non-numeric end pieces, makes parse throw.
            val id = list.first().toLong()
            val displayName = list.subList(1, list.size - 1).joinToString("_")
            val dateTaken = list.last().toLong()
            return OriginalId(
                id,
                displayName,
                dateTaken
            )
        }

    }

}
