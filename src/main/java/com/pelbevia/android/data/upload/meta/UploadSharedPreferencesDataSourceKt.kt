/*
 * Converts AutoUpload and MobileDataUsage values to and from the strings that the preference
 * wrappers in UploadSharedPreferencesDataSource store. Each value is saved as its abbrev and read
 * back through from(). A saved setting therefore reads back correctly only while from() maps each
 * abbrev to the same value. Image and video converters share identical logic but are separate
 * objects, one per preference key.
 */
@file:JvmName("UploadSharedPreferencesDataSourceKt")

package com.pelbevia.android.data.upload.meta

import com.f2prateek.rx.preferences2.Preference
import com.pelbevia.android.data.upload.UploadMetaDataSource.AutoUpload
import com.pelbevia.android.data.upload.UploadMetaDataSource.MobileDataUsage

val imageAutoUploadSettingsConverter = object : Preference.Converter<AutoUpload> {

    override fun deserialize(serialized: String): AutoUpload {
        return AutoUpload.from(serialized)
    }

    override fun serialize(value: AutoUpload): String {
        return value.abbrev
    }
}

val imageMobileDataUsageSettingsConverter = object : Preference.Converter<MobileDataUsage> {

    override fun deserialize(serialized: String): MobileDataUsage {
        return MobileDataUsage.from(serialized)
    }

    override fun serialize(value: MobileDataUsage): String {
        return value.abbrev
    }
}

/**
 * Same conversion as the image converter, so changing abbrev values affects how both media types'
 * saved settings are read.
 */
val videoAutoUploadSettingsConverter = object : Preference.Converter<AutoUpload> {

    override fun deserialize(serialized: String): AutoUpload {
        return AutoUpload.from(serialized)
    }

    override fun serialize(value: AutoUpload): String {
        return value.abbrev
    }
}

val videoMobileDataUsageSettingsConverter = object : Preference.Converter<MobileDataUsage> {

    override fun deserialize(serialized: String): MobileDataUsage {
        return MobileDataUsage.from(serialized)
    }

    override fun serialize(value: MobileDataUsage): String {
        return value.abbrev
    }
}
