/*
 * Shows an album's sharing state and lets the user edit it: the public link (delete it, allow
 * downloads) and the collaborator list (remove someone). In onCreate the fragment is injected,
 * gets a ShareSettingsViewModel and observes its viewState, which feeds render. onCreateView
 * inflates the root hidden, onViewCreated wires the controls to send Events to the ViewModel, and
 * onResume requests InitialLoad for the album id taken from the arguments. Destructive actions go
 * through a confirmation dialog first, and the screen closes itself when nothing is shared.
 */
package com.pelbevia.android.feature.sharesettings

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.eventbus.AlbumShareEvent
import com.pelbevia.android.feature.album.share.CollaboratorPermissionOptionsBottomSheetFragment
import com.pelbevia.android.feature.common.ViewModelFactory
import com.pelbevia.android.feature.sharesettings.common.CollaboratorView
import com.pelbevia.android.fragment.AlbumActionsFragment
import com.pelbevia.android.fragment.AlertDialogFragment
import com.pelbevia.android.fragment.BaseDialogFragment
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.util.DevLog
import com.squareup.otto.Subscribe
import dagger.Lazy
import kotlinx.android.synthetic.main.fragment_share_settings.*
import javax.inject.Inject

/**
 * Fragment for managing an album's public link settings and collaborators
 */
class ShareSettingsFragment : AlbumActionsFragment() {

    /**
     * Set by inject in onCreate; the factory is only resolved when setupViewModel calls get().
     */
    @Inject lateinit var viewModelFactory: Lazy<ViewModelFactory>

    private lateinit var viewModel: ShareSettingsViewModel

    private lateinit var rootView: View

    /**
     * Built with the fragment, not the view, so the same adapter is reattached if the view is
     * recreated; tapping a collaborator opens the permission sheet.
     */
    private val collaboratorsAdapter = CollaboratorsAdapter { collaborator ->
        showPermissionOptions(collaborator)
    }

    /**
     * Read from the arguments on each access; throws if the key is missing or the value is blank
     * (for example "  "). Only fragments built through newInstance carry it.
     */
    private val albumId: String
        get() {
            val id = arguments?.getString(ARG_ALBUM_ID) ?: throw IllegalArgumentException("No albumId provided")
            if (id.isBlank()) throw IllegalArgumentException("Blank albumId provided")
            return id
        }

    /**
     * These AlbumActionsFragment hooks do nothing here; this screen changes only in response to
     * viewState.
     */
    override fun onPostShare(album: AlbumItem) {}

    override fun onPostUnshare(album: AlbumItem) {}

    override fun onPostRename(album: AlbumItem) {}

    override fun onPostDelete(album: AlbumItem) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupViewModel, because viewModelFactory is an injected lateinit field.
        PelbeviaApplication.appComponent().inject(this)

        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(ShareSettingsViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so states are delivered only once the
        // fragment is started, after onViewCreated has created the views that render touches.
        viewModel.viewState.observe(this, Observer { state ->
            render(state)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_share_settings, container, false)

        // We progressively show everything as state is loaded
        rootView.visibility = View.INVISIBLE

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDeleteLinkButton()
        setupAllowDownloadSwitch()
        setupCollaboratorsList()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.share_settings_title)

        // Runs on every resume, so coming back to the screen reloads the sharing state.
        viewModel.on(Event.InitialLoad(albumId))
    }

    private fun setupDeleteLinkButton() {
        deleteLinkButton.setOnClickListener {
            val dialog = AlertDialogFragment.newTwoButtonInstance(
                getString(R.string.share_settings_dialog_delete_title),
                getString(R.string.share_settings_dialog_delete_message),
                getString(R.string.dialog_delete_label),
                getString(R.string.dialog_cancel_label)
            )
            // Not cancelable, so only the buttons close it, and only the positive one sends
            // DeleteAlbumLink.
            dialog.isCancelable = false
            dialog.setAlertDialogClickListener(object :
                BaseDialogFragment.OnAlertDialogClickListener {
                override fun onDialogButtonClick(requestCode: Int, which: Int, tag: String?) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.on(Event.DeleteAlbumLink)
                    }
                }
            })
            dialog.show(requireFragmentManager(), TAG_DIALOG_DELETE_LINK)
        }
    }

    private fun setupAllowDownloadSwitch() {
        // Also fires when the checked state is set from code; renderLoaded sets it only when it
        // differs from the loaded value.
        allowDownloadSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.on(Event.SetDownloadPermission(isChecked))
        }
    }

    private fun setupCollaboratorsList() {
        // With nested scrolling off, the list does not dispatch nested scroll events to its
        // parent.
        collaboratorsList.isNestedScrollingEnabled = false
        collaboratorsList.layoutManager = LinearLayoutManager(context)
        collaboratorsList.adapter = collaboratorsAdapter
    }

    private fun render(state: ViewState?) {
        // A null state closes the screen; ViewState subclasses other than Loading and Loaded are
        // ignored.
        when (state) {
            is ViewState.Loading -> {
                showLoading()
            }
            is ViewState.Loaded -> {
                renderLoaded(state)
            }
            null -> {
                DevLog.e("Unknown viewState $state")
                closeScreen()
            }
            else -> {}
        }
    }

    private fun renderLoaded(loaded: ViewState.Loaded) {
        // finish() only schedules the activity to close, so the rest of this method still updates
        // the views.
        if (!loaded.publicLinkEnabled && !loaded.collaboratorsPresent) {
            closeScreen()
        }

        publicLinkContainer.visibility = if (loaded.publicLinkEnabled) View.VISIBLE else View.GONE
        if (loaded.publicLinkEnabled) {
            albumLinkSublabel.text = loaded.albumLink
            // Comparing before assigning keeps a render that already matches from re-triggering
            // the switch listener.
            val needUpdateSwitchState =
                allowDownloadSwitch.isChecked != loaded.allowDownload
            if (needUpdateSwitchState) {
               allowDownloadSwitch.isChecked = loaded.allowDownload
            }
        }

        collaboratorsContainer.visibility = if (loaded.collaboratorsPresent) View.VISIBLE else View.GONE
        // A null or empty list leaves the adapter's previous rows in place; whether the section is
        // visible depends only on collaboratorsPresent.
        if (!loaded.collaborators.isNullOrEmpty()) {
            collaboratorsAdapter.updateCollaborators(loaded.currentUserId, loaded.collaborators)
        }

        // True only on the first Loaded render, because onCreateView leaves the root INVISIBLE and
        // this block makes it VISIBLE; that render fades alpha from 0 to 1 over 500 ms.
        if (rootView.visibility == View.INVISIBLE) {
            // reveal all with animation
            rootView.alpha = 0f
            rootView.visibility = View.VISIBLE
            rootView.animate().alpha(1f).setDuration(500).start()
        }
    }

    private fun closeScreen() {
        requireActivity().finish()
    }

    /**
     * Otto subscriber: when an album share result arrives, hides the inherited public-URL snackbar
     * if it is showing.
     */
    @Subscribe
    fun onShareAlbumResult(event: AlbumShareEvent) {
        genPublicUrlSnackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }

    private fun showPermissionOptions(collaborator: CollaboratorView) {
        val sheet = CollaboratorPermissionOptionsBottomSheetFragment.newInstance()
        // Only removal is handled; the sheet is dismissed before the confirmation dialog is shown.
        sheet.setPermissionOptionSelectedListener(object : CollaboratorPermissionOptionsBottomSheetFragment.CollaboratorPermissionSelectedListener {
            override fun onRemoveSelected() {
                sheet.dismissAllowingStateLoss()
                showRemoveCollaboratorConfirmationDialog(collaborator)
            }
        })
        sheet.show(requireFragmentManager(), TAG_FRAGMENT_COLLAB_PERMISSIONS_SHEET)
    }

    private fun showRemoveCollaboratorConfirmationDialog(collaborator: CollaboratorView) {
        // The title falls back to a generic label when the first name is empty. The message falls
        // back only when both names are empty, so first "" with last "Lee" gives the generic title
        // but the message uses fullName.
        val firstName = if (TextUtils.isEmpty(collaborator.firstName))
            getString(R.string.dialog_label_user)
        else
            collaborator.firstName

        val fullName = if (TextUtils.isEmpty(collaborator.firstName) && TextUtils.isEmpty(collaborator.lastName))
            getString(R.string.dialog_label_user)
        else
            collaborator.fullName

        val dialog = AlertDialogFragment.newTwoButtonInstance(
            getString(R.string.share_setting_dialog_remove_collaborator_title, firstName),
            getString(R.string.share_setting_dialog_remove_collaborator_message, fullName),
            getString(R.string.dialog_remove_label),
            getString(R.string.dialog_cancel_label)
        )

        // As with the delete-link dialog, only the positive button sends RemoveCollaborator for
        // this collaborator.
        dialog.isCancelable = false
        dialog.setAlertDialogClickListener(object :
            BaseDialogFragment.OnAlertDialogClickListener {
            override fun onDialogButtonClick(requestCode: Int, which: Int, tag: String?) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.on(Event.RemoveCollaborator(collaborator))
                }
            }
        })
        dialog.show(requireFragmentManager(), TAG_DIALOG_REMOVE_COLLABORATOR)
    }

    private fun showLoading() {
        // Loading state has no dedicated UI; the root view stays hidden until loaded
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(albumId: String): ShareSettingsFragment {
            // The only path that sets ARG_ALBUM_ID, which albumId requires.
            return ShareSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ALBUM_ID, albumId)
                }
            }
        }

        private const val ARG_ALBUM_ID = "ShareSettingsFragment.ARG_ALBUM_ID"

        /**
         * Fragment-manager tags for the two dialogs and the sheet, prefixed with the class name.
         */
        private const val TAG_DIALOG_REMOVE_COLLABORATOR =
            "ShareSettingsFragment.TAG_DIALOG_REMOVE_COLLABORATOR"
        private const val TAG_DIALOG_DELETE_LINK = "ShareSettingsFragment.TAG_DIALOG_DELETE_LINK"
        private const val TAG_FRAGMENT_COLLAB_PERMISSIONS_SHEET =
            "ShareSettingsFragment.TAG_FRAGMENT_COLLAB_PERMISSIONS_SHEET"
    }
}
