/*
 * Carries photo capture and file details parsed from JSON and turns a few raw values into display
 * text. White balance is read through a custom deserializer and stays nullable. The other numeric
 * fields default to zero when absent. The computed properties read only constructor values, so
 * they work the same after parsing or unparcelling.
 */
package com.pelbevia.android.data.model

import android.content.Context
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.pelbevia.android.R
import com.pelbevia.android.data.common.PelbeviaBaseResponse
import com.pelbevia.android.network.WhiteBalanceDeserializer
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Metadata(@JsonProperty("whiteBalance")
                 @JsonDeserialize(using = WhiteBalanceDeserializer::class)
                 val whiteBalance: Int? = null, //tristate
                 @JsonProperty("iso") val iso: Int = 0,
                 @JsonProperty("imageSize") val imageSize: String? = null,
                 @JsonProperty("imageHeight") val imageHeight: Int = 0,
                 @JsonProperty("fileSize") val fileSize: Long = 0,
                 @JsonProperty("fileType") val fileType: String? = null,
                 @JsonProperty("focalLength") val focalLength: Double = 0.0,
                 @JsonProperty("exposureTime") val exposureTime: Double = 0.0,
                 @JsonProperty("imageWidth") val imageWidth: Int = 0,
                 @JsonProperty("lens") val lens: String? = null,
                 @JsonProperty("model") val model: String? = null,
                 @JsonProperty("make") val make: String? = null,
                 @JsonProperty("flash") val flash: Int = 0,
                 @JsonProperty("aperture") val aperture: Double = 0.0,
                 @JsonProperty("location") val location: String? = null,
                 @JsonProperty("fNumber") val fNumber: Double = 0.0
) : PelbeviaBaseResponse(), Parcelable {
    companion object


    /**
     * Null and every nonzero value give Manual, and only 0 gives Auto, so whiteBalance 1 gives
     * Manual.
     */
    val whiteBalanceString
        get() = when (whiteBalance == null || whiteBalance != 0) {
            true -> "Manual"
            else -> "Auto"
        }

    /**
     * The Double is not formatted, so 2.8 gives f/2.8 and a missing value gives f/0.0.
     */
    val fNumberString
        get() = "f/$fNumber"

    /**
     * The match ignores case, and a null fileType makes both isJpg and isPng false.
     */
    val isJpg: Boolean
        get() = fileType.equals("jpeg", true) || fileType.equals("jpg", true)

    val isPng: Boolean
        get() = fileType.equals("png", true)

    /**
     * Groups raw flash codes into four localized labels, and any code not listed, such as 2,
     * returns null.
     */
    fun getFlashString(context: Context): String? {
        val resources = context.applicationContext.resources
        // Use the flag map bits to get the state
        return when (flash) {
            0, 16, 20, 32, 48 -> resources.getString(R.string.info_flash_off)
            1, 5, 7, 8, 9, 13, 15, 65, 69, 71, 73, 77, 79 -> resources.getString(R.string.info_flash_on)
            24, 88 -> resources.getString(R.string.info_flash_auto_off)
            25, 29, 31, 89, 93, 95 -> resources.getString(R.string.info_flash_auto_on)
            else -> null
        }
    }

    /**
     * Zero or a negative exposure time counts as unknown.
     */
    val isExposureTimeKnown: Boolean
        get() = exposureTime > 0
}
