/*
 * Shows one switch and one label per media kind and keeps them in step with the view model. Each
 * tap becomes an event, and each Loaded state redraws both rows. After a Loaded state, the
 * switches show what the view model reported rather than the raw tap.
 */
package com.pelbevia.android.feature.onboarding.autoupload

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.feature.common.ViewModelFactory
import com.pelbevia.android.fragment.BaseFragment
import com.pelbevia.android.ui.CustomSwitch
import dagger.Lazy
import javax.inject.Inject

/**
 * Mobile data use for the onboarding upload settings; it edits the view model it shares with
 * OnboardingUploadSettingsFragment through the host activity.
 */
class OnboardingMobileDataUsageFragment : BaseFragment() {

    /**
     * Lazy delays building the factory until get() is called in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    private lateinit var viewModel: OnboardingUploadSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which reads viewModelFactory. Reading a
        // lateinit property before it is set throws.
        PelbeviaApplication.appComponent().inject(this)
        // The view model is scoped to the activity, not to this fragment. Every fragment that asks
        // the same activity for this class therefore gets one shared instance, which outlives this
        // fragment.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory.get()).get(OnboardingUploadSettingsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_mobiledata, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imagesLabel = view.findViewById<TextView>(R.id.imagesLabel)
        val videosLabel = view.findViewById<TextView>(R.id.videosLabel)
        val imagesSwitch = view.findViewById<CustomSwitch>(R.id.imagesSwitch)
        val videosSwitch = view.findViewById<CustomSwitch>(R.id.videosSwitch)

        // Click listeners, so only user taps reach the view model, not the setChecked calls below.
        imagesSwitch.setOnClickListener {
            viewModel.on(OnboardingUploadSettingsViewModel.Event.ChangeImageMobileDataUsage(imagesSwitch.isChecked))
        }
        videosSwitch.setOnClickListener {
            viewModel.on(OnboardingUploadSettingsViewModel.Event.ChangeVideoMobileDataUsage(videosSwitch.isChecked))
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so the old observer is
        // removed with the old view and a recreated view registers afresh. States other than
        // Loaded leave the rows as they are.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState is OnboardingUploadSettingsViewModel.ViewState.Loaded) {
                with(viewState.uploadSettings) {
                    // A kind of media that is not uploaded automatically has no mobile data choice.
                    render(imagesLabel, imagesSwitch, imageAutoUpload, imageMobileDataUsage)
                    render(videosLabel, videosSwitch, videoAutoUpload, videoMobileDataUsage)
                }
            }
        })
    }

    private fun render(label: TextView, toggle: CustomSwitch, autoUpload: Boolean, mobileDataUsage: Boolean) {
        // For example, autoUpload false with mobileDataUsage true gives the faded label colour and
        // a disabled switch that still shows as checked.
        label.setTextColor(ContextCompat.getColor(requireContext(), if (autoUpload) R.color.slate else R.color.slate_50_percent_transparent))
        toggle.isEnabled = autoUpload
        toggle.setChecked(mobileDataUsage, false)
    }

    companion object {

        @JvmStatic
        fun newInstance(): OnboardingMobileDataUsageFragment {
            return OnboardingMobileDataUsageFragment()
        }
    }
}
