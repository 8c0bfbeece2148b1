/*
 * Shows the upload screen: a header with a status line, a progress bar and a grid of active
 * uploads. The injected presenter gets this fragment as its view once the layout exists, runs its
 * stream between resume and pause, and loses the view when the layout is torn down. Each render
 * call picks the status text from the hashing flag and the counts, animates the bar and hands the
 * list to the adapter. When nothing is left, it shows a done message and finishes the host
 * activity after half a second.
 */
package com.pelbevia.android.feature.timeline.activeuploads

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.fragment.BaseFragment
import com.pelbevia.android.ui.adapter.ActiveUploadsAdapter
import com.pelbevia.android.ui.anim.ProgressAnimation
import com.pelbevia.android.ui.custom.DynamicGridLayoutManager

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

class ActiveUploadsFragment : BaseFragment(), ActiveUploadsView {

    @Inject lateinit var presenter: IActiveUploadsPresenter

    private lateinit var activeUploadsAdapter: ActiveUploadsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the presenter field before any later lifecycle step reads it.
        PelbeviaApplication.appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_active_uploads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.view = this

        val header = requireView().findViewById<ConstraintLayout>(R.id.activeUploadsHeader)
        header.visibility = View.VISIBLE

        // Must run before onResume starts rendering, since render writes to the adapter created
        // here.
        setUpList()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // Clears the presenter's subscriptions before the base pause runs.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Nulled so the presenter's subscriber skips render once the layout is gone; the
        // presenter's getView would throw from here on.
        presenter.view = null
        super.onDestroyView()
    }

    private fun setUpList() {
        activeUploadsAdapter = ActiveUploadsAdapter()
        requireView().findViewById<RecyclerView>(R.id.activeUploadsList).adapter = activeUploadsAdapter

        // Grid columns come from a minimum cell width, spaced by the timeline item margin.
        val cellSize = resources.getDimensionPixelOffset(R.dimen.photo_picker_min_cell_width)
        val margins = resources.getDimensionPixelOffset(R.dimen.tl_item_margin)
        DynamicGridLayoutManager(context)
            .setMinimumCellWidth(cellSize)
            .setSpacing(margins, false)
            .applyTo(requireView().findViewById(R.id.activeUploadsList))
    }

    override fun render(viewState: ActiveUploadsViewState, progress: Double) {

        val uploadState = viewState.uploadState
        // Missing upload state counts as zero in progress and zero failed, which leads to the done
        // branch unless hashing is running.
        val inProgressUploadCount: Int = uploadState?.inProgress ?: 0
        val failedUploadCount: Int = uploadState?.failed ?: 0

        // Hashing wins over every count: the bar spins indeterminately, and the return skips the
        // animation and the adapter update.
        if (viewState.isHashingInProgress) {
            requireView().findViewById<TextView>(R.id.activeUploadsText).text =
                    getString(R.string.media_scan_progress)
            requireView().findViewById<ProgressBar>(R.id.activeUploadProgress).isIndeterminate =
                    true
            return
        } else if (failedUploadCount > 0) {
            // Example: 3 in progress and 2 failed gives the remaining string for 3 and the failed
            // string for 2, joined by a comma and a space.
            val remainingText = getString(R.string.remaining_text, inProgressUploadCount.toString())
            val failedText = getString(R.string.failed_text, failedUploadCount.toString())
            requireView().findViewById<TextView>(R.id.activeUploadsText).text =
                    "$remainingText, $failedText"
        } else if (inProgressUploadCount > 0) {
            requireView().findViewById<TextView>(R.id.activeUploadsText).text =
                    getString(R.string.remaining_text, inProgressUploadCount.toString())
        } else {
            requireView().findViewById<TextView>(R.id.activeUploadsText).text =
                    getString(R.string.upload_done)

            // kill activity when upload progress finished after delay to show upload done text
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    activity?.also {
                        it.finish()
                    }
                }
            }, 500)
        }

        // Progress of exactly zero shows a spinning bar instead of an empty one.
        requireView().findViewById<ProgressBar>(R.id.activeUploadProgress).isIndeterminate =
                progress == 0.0

        // Progress arrives as a fraction and is scaled to percent, so 0.42 animates from the bar's
        // current value to 42 over 300 ms.
        val progressAnimation = ProgressAnimation(
                requireView().findViewById(R.id.activeUploadProgress),
                requireView().findViewById<ProgressBar>(R.id.activeUploadProgress).progress.toFloat(),
                progress.toFloat() * 100
        )
        progressAnimation.duration = 300
        requireView().findViewById<ProgressBar>(R.id.activeUploadProgress).startAnimation(
                progressAnimation
        )

        // A null list is passed on as an empty list.
        activeUploadsAdapter.onNewActiveUploads(viewState.activeUploads ?: listOf())
    }

    companion object {

        @JvmStatic
        fun newInstance(): Fragment = ActiveUploadsFragment()
    }
}
