/*
 * Payload-free bus event that TagsPresenter posts once tags are added.
 */
package com.pelbevia.android.feature.tagging

class TagsReloadEvent {
}
