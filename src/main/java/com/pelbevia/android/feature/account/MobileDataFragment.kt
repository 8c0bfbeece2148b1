/*
 * Shows two mobile-data switches, one for images and one for videos, and relays each tap to the
 * injected presenter. The presenter is injected in onCreate, before onViewCreated reads its flags,
 * so that order must hold. Each switch starts disabled with a greyed label when its auto-upload
 * flag is off; otherwise it starts checked only when mobile-data use for that media type is on.
 * The video setup mirrors the image setup, using the presenter's video flags and callback.
 */
package com.pelbevia.android.feature.account

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_onboarding_mobiledata.*
import javax.inject.Inject

class MobileDataFragment : BaseFragment(), MobileDataView {

    @Inject lateinit var presenter: IMobileDataPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PelbeviaApplication.appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_mobiledata, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupImageSettings()
        setupVideoSettings()
    }

    private fun setupImageSettings() {
        // A disabled switch still gets the listener below, but a disabled view receives no taps,
        // so the presenter is never called for it.
        if (!presenter.isAutoUploadOn) {
            imagesLabel.setTextColor(ContextCompat.getColor(context!!, R.color.slate_50_percent_transparent))
            imagesSwitch.isEnabled = false
        } else {
            if (presenter.isMobileDataUsageOn) {
                imagesSwitch.setChecked(true, false)
            }
        }

        // A click listener fires only on user taps, unlike a checked-change listener, so the
        // programmatic setChecked above never reaches the presenter. The value sent is the
        // switch's checked state after the tap has toggled it.
        imagesSwitch.setOnClickListener { view ->
            val cb = view as CompoundButton
            val checked = cb.isChecked
            presenter.onMobileUsageChanged(checked)
        }
    }

    private fun setupVideoSettings() {
        if (!presenter.isAutoUploadVideoOn) {
            videosLabel.setTextColor(ContextCompat.getColor(context!!, R.color.slate_50_percent_transparent))
            videosSwitch.isEnabled = false
        } else {
            if (presenter.isMobileDataUsageVideoOn) {
                videosSwitch.setChecked(true, false)
            }
        }

        videosSwitch.setOnClickListener { view ->
            val cb = view as CompoundButton
            val checked = cb.isChecked
            presenter.onMobileUsageVideoChanged(checked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(): MobileDataFragment {
            return MobileDataFragment()
        }
    }
}
