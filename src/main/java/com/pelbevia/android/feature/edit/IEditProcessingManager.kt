/*
 * Contract for tracking which content ids still have edits in processing.
 */
package com.pelbevia.android.feature.edit

interface IEditProcessingManager {

    fun isItemProcessing(contentId: String): Boolean
    fun setItemIsProcessing(contentId: String)
    fun removeItemIsProcessing(contentId: String)

    fun clear()
}
