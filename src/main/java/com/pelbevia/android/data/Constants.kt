/*
 * Holds compile-time request URL templates, each made by appending a path to one base URL, and a
 * preferences key. Templates with %s placeholders are meant to be filled with String.format in the
 * order their KDoc gives.
 */
package com.pelbevia.android.data

import com.pelbevia.android.data.Constants.API.BASE_URL

/**
 * The BASE_URL import lets nested objects that are themselves named API use the name unqualified.
 * Because they are const, the joined strings are fixed at compile time.
 */
object Constants {

    object API {
        const val BASE_URL = "https://www.photos.example/lc-api/api/android/44"
    }

    object Album {

        object PREFERENCES {
            /**
             * A SharedPreferences key, not a URL.
             */
            const val LAST_FETCH_TIME = "com.pelbevia.android.ALBUM_MTIME"
        }

        object API {
            const val CREATE_ALBUM = BASE_URL + "/album/segment"
            /**
             * The query string is already part of this template, so any extra parameter has to be
             * joined with "&" rather than "?".
             */
            const val GET_ALBUMS = BASE_URL + "/albums?includeCollaboratorsAndInvitees=true"
            /**
             * Formatting with album id "abc" gives BASE_URL + "/album/abc/change-item-positions".
             */
            const val CHANGE_CONTENT_POSITION = BASE_URL + "/album/%s/change-item-positions"
            const val CHANGE_SORTING = BASE_URL + "/album/%s/change-sorting"

            const val GET_MEMORIES = BASE_URL + "/memories/%s"

            /**
             * Format memory id
             * */
            const val INCREASE_MEMORY_VIEW_COUNT = BASE_URL + "/memories/%s/view"

            /**
             * Format album id
             * */
            const val SET_ALBUM_INVITE_ACCEPTED = BASE_URL + "/album/%s/accept-pending-membership"

            /**
             * Format album id
             * */
            const val EDIT_ALBUM = BASE_URL + "/album/%s?includeCollaboratorsAndInvitees=true"

            /**
             * Format album id
             * */
            const val SHARE_ALBUM = BASE_URL + "/album/%s/share"

            /**
             * Format album id
             * */
            const val MANAGE_ALBUM = BASE_URL + "/user/album/manage/%s?includeCollaboratorsAndInvitees=true"

            /**
             * This template has no placeholder and ends with a slash.
             */
            const val MANAGE_RELATIONSHIPS = BASE_URL + "/user/relationships/manage/"

            /**
             * Format album id
             * */
            const val UNSHARE_ALBUM = BASE_URL + "/album/%s/unshare"

            /**
             * Format album id, edit type
             * */
            const val EDIT_SHARE_PERMISSIONS = BASE_URL + "/album/%s/share?actions=%s"
        }
    }

    object Content {
        object API {
            /**
             * Format content uid
             * */
            const val CONTENT_EDIT = BASE_URL + "/content/%s/"

            /**
             * Format content uid
             * */
            const val REVERT_EDIT = BASE_URL + "/content/%s/edit-image"

            /**
             * Format content uid
             * */
            const val SAVE_EDIT = REVERT_EDIT

            const val ADD_TEXT_CARD = BASE_URL + "/attachment-content"
        }
    }

    object Voucher {
        object API {

            /**
             * Format redeem code
             * */
            const val REDEEM_VOUCHER = BASE_URL + "/voucher/redeem/%s"
        }
    }

    object Notification {
        object API {
            const val CHECK_PENDING_NOTIFICATION = BASE_URL + "/message"
        }
    }
}
