/*
 * Moves a ProgressBar's progress from one value to another, once per animation frame.
 */
package com.pelbevia.android.ui.anim

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressAnimation(
    private val progressBar: ProgressBar,
    private val from: Float, private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // For example, with from 20 and to 80, time 0.5 gives 50; toInt then drops any fraction.
        val value = from + (to - from) * interpolatedTime
        progressBar.progress = value
            .toInt()
    }
}
