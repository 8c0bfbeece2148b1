/*
 * Runs the onboarding step where the user turns image and video auto-upload on or off, picks which
 * media folders to upload, and opens mobile-data settings through the host activity. User actions
 * go to the view model as events, and every screen element is redrawn from the view model's view
 * state. onCreate injects dependencies and starts observing before any view exists. onViewCreated
 * then fills the lateinit view fields and listeners. This order works because LiveData only
 * delivers state once the fragment is started, which comes after onViewCreated.
 */
package com.pelbevia.android.feature.onboarding.autoupload

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.feature.common.ViewModelFactory
import com.pelbevia.android.fragment.BaseFragment
import com.pelbevia.android.ui.CustomSwitch
import com.pelbevia.android.ui.adapter.FolderAdapter
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.media.MediaFolder
import dagger.Lazy
import kotlinx.android.synthetic.main.f_onboarding_upload_settings.*
import javax.inject.Inject

class OnboardingUploadSettingsFragment : BaseFragment() {

    /**
     * Scoped to the activity rather than the fragment, so the same instance and its state are
     * returned to anything in that activity that requests this class.
     */
    private lateinit var viewModel: OnboardingUploadSettingsViewModel

    /**
     * Wrapped in Lazy so the factory is built only when initViewModel calls get().
     */
    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    private lateinit var imageAutoUploadSettingsSwitch: CustomSwitch
    private lateinit var videoAutoUploadSettingsSwitch: CustomSwitch
    private lateinit var mobileDataUsageTitleText: TextView
    private lateinit var mobileDataUsageSubtitleText: TextView
    private val folderAdapter = FolderAdapter()

    /**
     * Bound to the main looper, so the delayed switch events run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stays null when the host does not implement Contract, and is reset on detach. A mobile-data
     * click then does nothing.
     */
    private var contract: Contract? = null

    interface Contract {
        fun onMobileDataClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PelbeviaApplication.appComponent().inject(this)
        initViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is only logged, not rethrown, so the fragment still works inside a host
        // that lacks Contract.
        try {
            contract = context as Contract
        } catch (e: ClassCastException) {
            DevLog.w("${context::class.java.simpleName} is not implementing ${this::class.java.simpleName}.Contract")
        }
    }

    override fun onDetach() {
        super.onDetach()
        contract = null
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_onboarding_upload_settings, container, false)
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A checked row sends AddFolder and an unchecked row sends RemoveFolder, each carrying the
        // folder's bucketId.
        folderAdapter.setFolderCheckedListener(object : FolderAdapter.OnFolderChecked {
            override fun onFolderChecked(folder: MediaFolder, checked: Boolean) {
                if (checked) {
                    viewModel.on(OnboardingUploadSettingsViewModel.Event.AddFolder(folder.bucketId))
                } else if (!checked)
                    viewModel.on(OnboardingUploadSettingsViewModel.Event.RemoveFolder(folder.bucketId))
            }
        })
        folders.layoutManager = LinearLayoutManager(requireContext())
        folders.isNestedScrollingEnabled = false
        folders.adapter = folderAdapter

        imageAutoUploadSettingsSwitch = imageAutoUploadSettingsWrapper.findViewById(R.id.auto_upload_switch)
        // Each toggle posts its own event 100 ms later. Rapid flips therefore reach the view model
        // one by one, in the order they happened.
        imageAutoUploadSettingsSwitch.setOnCheckedChangeListener { button, isChecked ->
            handler.postDelayed({viewModel.on(OnboardingUploadSettingsViewModel.Event.ChangeImageAutoUploadSettings(isChecked))},100)
        }

        videoAutoUploadSettingsSwitch = videoAutoUploadSettingsWrapper.findViewById(R.id.auto_upload_switch_video)
        videoAutoUploadSettingsSwitch.setOnCheckedChangeListener { button, isChecked ->
            handler.postDelayed({viewModel.on(OnboardingUploadSettingsViewModel.Event.ChangeVideoAutoUploadSettings(isChecked))},100)
        }

        mobileDataUsageTitleText = mobileDataUsageButton.findViewById(R.id.settings_mobile_data_title_textView)
        mobileDataUsageSubtitleText = mobileDataUsageButton.findViewById(R.id.settings_mobile_data_subtitle_textView)
        mobileDataUsageButton.setOnClickListener {
            contract?.onMobileDataClicked()
        }
    }


    private fun initViewModel() {
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory.get()).get(OnboardingUploadSettingsViewModel::class.java)
        // The observer is tied to this fragment's lifecycle, so no state is delivered after the
        // fragment is destroyed.
        viewModel.viewState.observe(this, Observer { viewState -> renderState(viewState) })
    }

    private fun renderState(viewState: OnboardingUploadSettingsViewModel.ViewState?) {
        // A null state falls through to the else branch and is only logged. Loading leaves the
        // current views as they are.
        when (viewState) {
            is OnboardingUploadSettingsViewModel.ViewState.Loading -> showLoadingState()
            is OnboardingUploadSettingsViewModel.ViewState.Loaded -> {
                imageAutoUploadSettingsSwitch.setChecked(viewState.uploadSettings.imageAutoUpload,false)
                videoAutoUploadSettingsSwitch.setChecked(viewState.uploadSettings.videoAutoUpload,false)

                // The title and subtitle show whenever at least one upload type is on. The whole
                // button's visibility is decided separately by simCardPresent below.
                if(viewState.uploadSettings.imageAutoUpload || viewState.uploadSettings.videoAutoUpload) {
                    mobileDataUsageTitleText.visibility = View.VISIBLE
                    mobileDataUsageSubtitleText.visibility = View.VISIBLE
                } else if(!viewState.uploadSettings.imageAutoUpload && !viewState.uploadSettings.videoAutoUpload){
                    mobileDataUsageTitleText.visibility = View.GONE
                    mobileDataUsageSubtitleText.visibility = View.GONE
                }

                if (viewState.simCardPresent) {
                    with(viewState.uploadSettings) {
                        mobileDataUsageSubtitleText.text = getString(
                                when {
                                    imageMobileDataUsage && videoMobileDataUsage -> R.string.settings_mobile_data_photos_and_videos
                                    imageMobileDataUsage -> R.string.settings_mobile_data_photos
                                    videoMobileDataUsage -> R.string.settings_mobile_data_videos
                                    else -> R.string.settings_mobile_data_off
                                })
                    }
                    mobileDataUsageButton.visibility = View.VISIBLE
                } else {
                    mobileDataUsageButton.visibility = View.GONE
                }

                // The folder list is interactive only while some auto-upload is on. With both
                // switches off, folders are shown but disabled.
                val enabled = viewState.uploadSettings.imageAutoUpload || viewState.uploadSettings.videoAutoUpload
                folderAdapter.setEnabled(enabled)
                folderAdapter.setFolders(viewState.folders)
                // Checked ids are applied after the folder list is replaced, so the selection
                // refers to the current folders.
                folderAdapter.setCheckedFolderIds(viewState.selectedFolderIds)
            }
            else -> DevLog.e("Unknown viewState $viewState")
        }
    }

    private fun showLoadingState() {
        // No loading indicator is shown
    }

    companion object {

        /**
         * Lets Java callers use newInstance() directly on the class instead of going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): OnboardingUploadSettingsFragment {
            return OnboardingUploadSettingsFragment()
        }
    }
}
