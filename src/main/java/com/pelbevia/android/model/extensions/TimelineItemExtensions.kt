@file:JvmName("TimelineItemExtensions")

package com.pelbevia.android.model.extensions

import android.text.TextUtils

import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.TimelineItem

/**
 * Determines if this [TimelineItem] is owned by the logged in user
 *
 * @param userManager Instance of the IUserManager used to retrieve logged user's details.
 * @return True if this [TimelineItem] is owned by the logged user, false otherwise
 */
fun TimelineItem.isUserOwned(userManager: IUserManager): Boolean {
    // No stored user means nothing can be owned, so ownership is denied instead of comparing
    // against a null id.
    if (userManager.storedUser == null) {
        return false
    }
    val storedUserId = userManager.storedUser!!.userId

    // An empty stored id never counts as a match, even if the item's userId is also empty.
    if (!TextUtils.isEmpty(storedUserId) && storedUserId == userId) {
        return true
    }
    return false
}
