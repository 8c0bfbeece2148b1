/*
 * An empty bus event; its type alone is the signal posted.
 */
package com.pelbevia.android.eventbus

class EditProcessingChangedEvent
