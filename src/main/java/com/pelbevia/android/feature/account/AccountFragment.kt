/*
 * Shows the stored user's name and email, with a warning when the email status is invalid, plus a
 * storage usage bar, a storage message and a button that opens a storage web page. The shared
 * `user` field feeds every view update: onCreate reads it from the user manager, and onCreateView
 * binds the views and fills them from it. onViewCreated runs a synchronize interactor whose
 * completion re-reads the stored user for the name and email. onUser, an Otto subscriber, takes
 * each non-null user from a UserEvent and refreshes every view, including the animated storage
 * bar.
 */
package com.pelbevia.android.feature.account

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber
import com.pelbevia.android.domain.interactor.auth.SynchronizeInteractor
import com.pelbevia.android.eventbus.UserEvent
import com.pelbevia.android.fragment.BaseFragment
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.User
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.Formatter
import com.pelbevia.android.util.Util
import com.squareup.otto.Subscribe
import dagger.Lazy
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmField

class AccountFragment : BaseFragment() {
    private var unbinder: Unbinder? = null
    private var user: User? = null

    /**
     * Compares in upper case under the English locale, so "invalid" or "Invalid" also match
     * whatever the device locale is; `user!!` throws if there is no user, so only the non-null
     * branch of showUserDetails reads it.
     */
    private val isEmailInvalid: Boolean
        get() = user!!.emailStatus.toUpperCase(Locale.ENGLISH) == "INVALID"

    /**
     * Dagger builds the manager only on the first get(), and later calls return that same
     * instance.
     */
    @Inject
    lateinit var mUserManager: Lazy<IUserManager>
    /**
     * This is nullable rather than lateinit, so every write to it goes through a safe call.
     */
    @BindView(R.id.setting_account_name)
    @JvmField
    var nameTextView: TextView? = null
    @BindView(R.id.grey_divider)
    lateinit var divider: View
    @BindView(R.id.email_error_layout)
    lateinit var emailErrorLayout: LinearLayout
    @BindView(R.id.email_error_txt)
    lateinit var emailErrorTextView: TextView
    @BindView(R.id.email_error_sub_txt)
    lateinit var emailErrorDescriptionTextView: TextView
    @BindView(R.id.setting_account_email)
    lateinit var emailTextView: TextView

    @Inject
    lateinit var synchronizeInteractor: Lazy<SynchronizeInteractor>

    @BindView(R.id.storage_progressBar)
    lateinit var mStorageBar: ProgressBar

    @BindView(R.id.storage_settings_available_textView)
    lateinit var mAvailableStorageTextView: TextView

    @BindView(R.id.storage_manage_button)
    lateinit var mManageStorageButton: Button

    @BindView(R.id.storage_message_textView)
    lateinit var mStorageMessageTextView: TextView


    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the get() below, or the lateinit Lazy field throws on
        // access.
        PelbeviaApplication.appComponent().inject(this)

        user = mUserManager.get().storedUser
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_account_settings, container, false)

        // Binding must come before the update calls below, because they write to lateinit view
        // fields that stay unassigned until bind runs.
        unbinder = ButterKnife.bind(this, rootView!!)

        showUserDetails()

        // Manage storage button
        setupManageStorageButton()

        // Both storage calls use the user read in onCreate; with no user the bar is left alone and
        // the message falls back to the generic text.
        updateStorageMessage()
        updateStorageProgress()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On completion the name and email are refreshed from the stored user; the storage
        // views change only through a user event.
        val observer = object : BaseCompletableSubscriber() {
            override fun onComplete() {
                updateUser()
            }

            override fun onError(e: Throwable) {
                // An error is only logged, so the views keep whatever the earlier user showed.
                DevLog.d("Maybe we have to kick out the user")
            }
        }

        synchronizeInteractor.get().execute(observer)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not just the first one.
        mUserManager.get().requestUser()
    }

    /**
     * Reads the stored user again and refreshes the user details; a null stored user leaves the
     * current views untouched.
     */
    fun updateUser() {
        // Only the name and email views are refreshed here; the storage views and the button still
        // reflect the previous user until onUser runs.
        user = mUserManager.get().storedUser

        if (user == null) {
            DevLog.i("Cannot update user details text, the user is null")
            return
        }
        nameTextView?.text = getString(R.string.first_last_name_placeholder, user!!.forename, user!!.surname)
        showUserDetails()
    }

    private fun showUserDetails() {

        // With no user the root view is GONE. It is made visible again when this runs after a
        // user arrives.
        if (user != null) {
            val currentUser = user
            rootView!!.visibility = View.VISIBLE

            nameTextView?.text = getString(R.string.first_last_name_placeholder, currentUser!!.forename, currentUser.surname)
            emailTextView.text = currentUser!!.email
            emailTextView.hint = getString(R.string.add_email_hint)
            setEmailErrorVisible(isEmailInvalid)

        } else {
            // The whole screen is hidden rather than showing empty fields.
            rootView!!.visibility = View.GONE
        }
    }

    /**
     * Billing-enabled users get the manage label and manage URL; users without billing, and the
     * no-user case, get the find-out-more label and the knowledge-base URL.
     */
    private fun setupManageStorageButton() {
        val finalLabelResourceId: Int
        val urlToOpen: String
        if (user != null) {

            if (user!!.isBillingEnabled) {
                finalLabelResourceId = R.string.storage_button_manage
                urlToOpen = getString(R.string.manage_storage_url)

            } else {
                finalLabelResourceId = R.string.storage_button_label_find_out_more
                urlToOpen = getString(R.string.pelbevia_storage_knowledgebase_url)
            }

        } else {
            finalLabelResourceId = R.string.storage_button_label_find_out_more
            urlToOpen = getString(R.string.pelbevia_storage_knowledgebase_url)

        }

        mManageStorageButton.setText(finalLabelResourceId)
        // The URL is captured when the listener is set, so a new user needs another call to this
        // method; onUser makes that call, and each call replaces the previous listener.
        mManageStorageButton.setOnClickListener { Util.openBrowser(activity!!, urlToOpen) }
    }

    @OnClick(R.id.account_your_account_in_canon_id_textView)
    fun onCanonManageClick() {
        // The mapped form of the device's default language is appended as the ui_language query
        // value.
        Util.openBrowser(activity!!, accountIdUrl + Util.mapLanguage(Locale.getDefault()))
    }

    private fun updateStorageProgress() {
        if (user == null) {
            return
        }

        animateStorageBar()
    }

    private fun updateStorageMessage() {
        // Billing users with owned storage see their photo count, billing users without it see
        // empty text, and everyone else sees the generic storage message.
        if (user != null && user!!.isBillingEnabled) {
            val ownedStorage = user!!.ownedStorage
            if (ownedStorage != null) {
                val photosCount = ownedStorage.okStatusContentCount
                val uiString = getString(R.string.settings_storage_photos_count)
                // String.format uses the default locale to fill the count into the resource
                // string.
                mStorageMessageTextView.text = String.format(uiString, photosCount)
            } else {
                mStorageMessageTextView.text = ""
            }
        } else {
            mStorageMessageTextView.setText(R.string.storage_settings_message)
        }
    }

    private fun animateStorageBar() {
        val availablePercentage = user!!.availableStoragePercentage
        // The bar shows used space. For example, 30.0% available gives a target of 70.0, and 29.6%
        // gives 70.4, which toInt truncates to 70.
        val targetValue = 100.0 - availablePercentage
        // The animation starts from the bar's current progress, so a later refresh moves on from
        // the last value instead of restarting at zero.
        val currentValue = mStorageBar.progress

        // The "progress" property name makes the animator drive ProgressBar.setProgress on each
        // frame.
        val barAnimator = ObjectAnimator.ofInt(mStorageBar,
                "progress",
                currentValue,
                targetValue.toInt())

        barAnimator.duration = 500
        barAnimator.interpolator = AccelerateInterpolator()
        barAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after the fragment has left its activity, and
                // updateStorageState needs getString and the activity.
                if (isAdded && getActivity() != null) {
                    updateStorageState()
                } else {
                    DevLog.d("fragment detached")
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        barAnimator.start()
    }

    /**
     * Runs only after the bar animation ends, so the text and bar colour change once the bar
     * reaches its target.
     */
    private fun updateStorageState() {
        val storageState = user!!.storageState
        var availableStorageText = ""
        var progressHorizontalBar: Drawable? = null
        // Any state other than the three listed leaves the text empty and sets the progress
        // drawable to null.
        when (storageState) {

            User.StorageState.OK -> {
                val available = Formatter.formatFileSize(activity, user!!.availableQuota)
                availableStorageText = String.format(getString(R.string.settings_storage_remaining), available)

                progressHorizontalBar = ContextCompat.getDrawable(activity!!, R.drawable.storage_bar_normal)
            }

            User.StorageState.ALMOST_FULL -> {
                val available = Formatter.formatFileSize(activity, user!!.availableQuota)
                availableStorageText = String.format(getString(R.string.settings_storage_remaining), available)
                progressHorizontalBar = ContextCompat.getDrawable(activity!!, R.drawable.storage_bar_almost_full)
            }

            User.StorageState.FULL -> {
                // A full account shows a fixed message with no quota figure.
                availableStorageText = getString(R.string.settings_storage_full)
                progressHorizontalBar = ContextCompat.getDrawable(activity!!, R.drawable.storage_bar_full)
            }

            else -> {
            }
        }
        mAvailableStorageTextView.text = availableStorageText
        mStorageBar.progressDrawable = progressHorizontalBar
    }

    private fun setEmailErrorVisible(show: Boolean) {

        if (show) {
            emailErrorTextView.text = getString(R.string.invalid_email_text)
            emailErrorDescriptionTextView.setText(R.string.update_email_txt)
            emailErrorLayout.visibility = View.VISIBLE
            // INVISIBLE keeps the divider's space in the layout, while GONE on the error layout
            // removes the error layout's own space.
            divider.visibility = View.INVISIBLE
        } else {
            emailErrorLayout.visibility = View.GONE
            divider.visibility = View.VISIBLE
        }
    }


    @Subscribe
    fun onUser(event: UserEvent) {
        // The user details, manage button and storage views are refreshed here.
        val currentUser = event.user
        // An event with no user is ignored, so the screen keeps the last user instead of being
        // hidden.
        if (currentUser != null) {
            this.user = currentUser
            showUserDetails()
            setupManageStorageButton()
            updateStorageMessage()
            updateStorageProgress()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the bound view references set up in onCreateView; the fragment instance
        // can outlive its view.
        unbinder!!.unbind()
    }

    companion object {

        fun newInstance(): AccountFragment {
            return AccountFragment()
        }

        /**
         * The base account page URL; onCanonManageClick appends the language value after the
         * trailing equals sign.
         */
        private val accountIdUrl = "https://account.example/id?ui_language="
    }
}
