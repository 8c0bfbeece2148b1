/*
 * Common view of an invitable contact: optional name and initials, required email.
 */
package com.pelbevia.android.feature.invite

interface Contact {

    val displayName: String?

    val initials: String?

    val email: String
}
