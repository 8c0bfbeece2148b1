/*
 * Models one content item's details, read from JSON by Jackson and passed between Android
 * components as a Parcelable. Short server codes become enums through each enum's from factory.
 * The mutable fields are then changed in place: tags and autotags by removeTags and addTags, and
 * the date, time, status, filename, title and display time by updateDetails after an edit.
 * fromHelper builds a device-local instance instead of one parsed from a response.
 */
package com.pelbevia.android.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.pelbevia.android.data.common.PelbeviaBaseResponse
import com.pelbevia.android.model.ContentDetailsHelper
import com.pelbevia.android.model.SingleContentEditResponse
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Unknown JSON keys are skipped, and every property has a default, so a missing key leaves null or
 * an empty mutable list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class ContentDetails @JsonCreator constructor(
    @JsonProperty("date") var date: LocalDate? = null,
    @JsonProperty("shared") val shared: Boolean? = null,
    @JsonProperty("metadata") val metadata: Metadata? = null,
    @JsonProperty("shash") val shortHash: String? = null,
    @JsonProperty("dtime") var displayTime: DateTime? = null,
    @JsonProperty("autotags") var autotags: MutableList<AutoTag> = mutableListOf(),
    @JsonProperty("contentId") val contentId: String? = null,
    @JsonProperty("rating") val rating: Int? = null,
    @JsonProperty("hashVersion") val hashVersion: Int? = null,
    @JsonProperty("privacy") val privacy: String? = null,
    @JsonProperty("origDlink") val originalDownloadLink: String? = null,
    @JsonProperty("mtime") val modifiedTime: DateTime? = null,
    @JsonProperty("type") val type: ContentType? = null,
    @JsonProperty("totalViewCount") val totalViewCount: Long? = null,
    @JsonProperty("assets") val assets: Assets? = null,
    @JsonProperty("provider") val provider: Provider? = null,
    @JsonProperty("aspect") val aspect: String? = null,
    @JsonProperty("lhash") val longHash: String? = null,
    @JsonProperty("uploaded") val isUploaded: Boolean? = null,
    @JsonProperty("ctime") val createdTime: DateTime? = null,
    @JsonProperty("userViewCount") val userViewCount: Long? = null,
    @JsonProperty("editData") val editData: EditData? = null,
    @JsonProperty("utime") val uploadedTime: DateTime? = null,
    @JsonProperty("originalAssets") val originalAssets: Assets? = null,
    @JsonProperty("favourite") val favourite: Boolean? = null,
    @JsonProperty("drawerStatus") val drawerStatus: String? = null,
    @JsonProperty("userId") val userId: String? = null,
    @JsonProperty("dlink") val downloadLink: String? = null,
    @JsonProperty("favValue") val favouriteValue: Double? = null,
    @JsonProperty("tags") var tags: MutableList<Tag> = mutableListOf(),
    @JsonProperty("sType") val subType: SubType? = null,
    @JsonProperty("origAspectRatio") val originalAspectRatio: String? = null,
    @JsonProperty("filename") var filename: String? = null,
    @JsonProperty("lifecakeIds") val albumIds: List<String>? = null,
    @JsonProperty("size") val size: Long? = null,
    @JsonProperty("time") var time: String? = null,
    @JsonProperty("status") var status: Status? = null,
    @JsonProperty("title") var title: String? = null,
    @JsonProperty("encodings") val encodings: Encodings? = null
) : PelbeviaBaseResponse(), Parcelable {

    // abbrev is both the value Jackson writes and the code from matches against.
    enum class ContentType(@get:JsonValue val abbrev: String) {
        IMAGE("P"),
        VIDEO("V"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * The input is uppercased before comparing, so "v" gives VIDEO, and an unmatched code
             * such as "X" gives UNKNOWN rather than failing deserialization.
             */
            @JsonCreator
            @JvmStatic
            fun from(abbrev: String): ContentType = values().find { it.abbrev == abbrev.toUpperCase()
            } ?: UNKNOWN
        }
    }

    // Codes are mostly single letters, but LOCAL_HIDDEN uses two, so "lh" uppercases to "LH" and
    // matches.
    enum class Status(@get:JsonValue val abbrev: String) {
        OK("O"),
        UPLOADED("U"),
        PENDING("P"),
        FAILED("F"),
        CANCEL("C"),
        MOVED("M"),
        EXPIRED("E"),
        DELETED("D"),
        PROCESSING("A"),
        PURGED("R"),
        RESTORING("Z"),
        LOCAL("L"),
        LOCAL_HIDDEN("LH"),
        UNKNOWN("UNKNOWN");

        /**
         * "OK" matches no abbrev because OK's code is "O", so the fallback maps the literal word
         * in any case to OK. Any other unmatched code gives UNKNOWN.
         */
        companion object {
            @JsonCreator
            @JvmStatic
            fun from(abbrev: String): Status = values().find { it.abbrev == abbrev.toUpperCase()
            } ?: if (abbrev.toUpperCase() == "OK") OK else UNKNOWN
        }
    }

    // Each abbrev equals the constant's name, so from acts as a case-insensitive name lookup:
    // "flickr" gives FLICKR and an unlisted provider gives UNKNOWN.
    enum class Provider(@get:JsonValue val abbrev: String) {
        WEB("WEB"),
        ANDROID("ANDROID"),
        IOS("IOS"),
        IPAD("IPAD"),
        UPLOADER("UPLOADER"),
        FB("FB"),
        FLICKR("FLICKR"),
        PICASA("PICASA"),
        INSTAGRAM("INSTAGRAM"),
        DROPBOX("DROPBOX"),
        LEGACY("LEGACY"),
        GPHOTO("GPHOTO"),
        PELBEVIA("PELBEVIA"),
        AZURECAMERA("AZURECAMERA"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JsonCreator
            @JvmStatic
            fun from(abbrev: String): Provider = values().find { it.abbrev == abbrev.toUpperCase()
            } ?: UNKNOWN
        }
    }

    // "3" gives PHOTO_360, "n" gives PHOTO_NORMAL and anything else gives UNKNOWN.
    enum class SubType(@get:JsonValue val abbrev: String) {
        PHOTO_360("3"),
        PHOTO_NORMAL("N"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JsonCreator
            @JvmStatic
            fun from(abbrev: String): SubType = values().find { it.abbrev == abbrev.toUpperCase()
            } ?: UNKNOWN
        }
    }

    // A null or UNKNOWN type makes both isVideo and isImage false.
    val isVideo get() = type == ContentType.VIDEO

    val isImage get() = type == ContentType.IMAGE

    // Integer division truncates, so 4032 x 3024 = 12,192,768 pixels gives 12. A null metadata
    // gives null.
    val megapixel: Int? get() = metadata?.run { (imageHeight * imageWidth) / 1000000 }

    // Manual tags are matched by name and auto tags by id. A null list leaves that kind untouched,
    // and every tag whose key appears in the list is removed, duplicates included.
    fun removeTags(manualTagNames: List<String>?, autoTagIds: List<String>?) {
        manualTagNames?.run {
            val manualTagsToBeRemoved = ArrayList<Tag>()
            // Matches are collected first and removed afterwards, because removing inside forEach
            // would throw ConcurrentModificationException.
            tags.forEach { tag -> if (this.contains(tag.name)) manualTagsToBeRemoved.add(tag) }

            tags.removeAll(manualTagsToBeRemoved)
        }
        autoTagIds?.run {
            val autoTagsToBeRemoved = ArrayList<AutoTag>()
            autotags.forEach { tag -> if (this.contains(tag.id)) autoTagsToBeRemoved.add(tag) }

            autotags.removeAll(autoTagsToBeRemoved)
        }
    }

    // Tags are appended as given, with no check for names already present.
    fun addTags(manualTagNames: List<Tag>) {
        tags.addAll(manualTagNames)
    }

    // Only acts when the response's contentId equals this one, and two nulls count as equal. Null
    // fields in the response overwrite existing values.
    fun updateDetails(response: SingleContentEditResponse) {
        if (response.contentId == contentId) {
            // Inside with, the unqualified names resolve to the response's members, so the
            // this@ContentDetails label is needed to assign to this object.
            with(response) {
                this@ContentDetails.displayTime = displayTime
                this@ContentDetails.date = date
                this@ContentDetails.time = time
                this@ContentDetails.status = status
                this@ContentDetails.filename = filename
                this@ContentDetails.title = title
            }
        }
    }

    companion object {
        /**
         * Only five fields are set, with status fixed to LOCAL and the id taken from the helper's
         * item. Everything else keeps its default.
         */
        @JvmStatic
        fun fromHelper(helper: ContentDetailsHelper) = ContentDetails(
            metadata = helper.metadata,
            displayTime = helper.displayTime,
            contentId = helper.item.id,
            status = Status.LOCAL,
            filename = helper.filename
        )
    }
}
