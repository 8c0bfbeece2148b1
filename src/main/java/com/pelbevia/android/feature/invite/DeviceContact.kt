/*
 * A contact read from the device, adding picture, favourite flag and selection state, with
 * initials derived from its display name.
 */
package com.pelbevia.android.feature.invite

data class DeviceContact(override val displayName: String? = null,
                         override val email: String,
                         val displayPictureUri: String?,
                         val isFavourite: Boolean) : Contact {

    override val initials: String?
        get() {
            val name = displayName
            // A name of only spaces passes this check but splits to nothing, so it yields an empty
            // string rather than null.
            if (name.isNullOrEmpty()) {
                return null
            }

            // Splitting on whitespace runs ignores extra spaces, so "  Ada  King Lovelace" gives
            // ["Ada","King","Lovelace"] and initials "AK"; a single word gives one letter.
            val splitName = name.trim().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            var firstInitial = ""
            var secondInitial = ""

            if (splitName.isNotEmpty()) {
                firstInitial = splitName[0].substring(0, 1)
            }

            if (splitName.size > 1) {
                secondInitial = splitName[1].substring(0, 1)
            }

            return firstInitial + secondInitial
        }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and copies start
     * unselected.
     */
    var isSelected = false

    companion object {
        fun withEmail(emailAddress: String): DeviceContact {
            return DeviceContact.create(null, emailAddress, null, false)
        }

        fun create(displayName: String?,
                   emailAddress: String,
                   displayPictureUri: String?,
                   favourite: Boolean = false): DeviceContact {
            return DeviceContact(displayName, emailAddress, displayPictureUri, favourite)
        }
    }
}
