/*
 * An in-app alert overlay that fades in over the activity's content view with a title,
 * description, optional image and two buttons, then fades out again. The companion show builds it
 * from nullable notification fields, and loadImageAndShow either waits for the image loader's
 * callback or shows it at once. show fills the views, wires the buttons and starts the fade-in,
 * which attaches the view to the content root. Accept sets needToExecuteAction so the fade-out's
 * end action navigates by destination before the view is detached. animationInProgress keeps a
 * second fade from starting while one runs.
 */
package com.pelbevia.android.feature.notification

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.support.annotation.IdRes
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.feature.common.navigation.PelbeviaBottomNavigationView
import com.pelbevia.android.util.ImageLoader
import com.pelbevia.android.util.Util

class NotificationAlert constructor(context: Context,
                                    attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The raw values are lowercase and are compared with the lowercased destination, so "Albums"
     * becomes "albums" and matches Albums.
     */
    enum class Destination(val rawValue: String?) {
        Timeline("timeline"),
        Albums("albums"),
        Printshop("printshop"),
        Account("account"),
        AppStore("appstore")
    }

    /**
     * Milliseconds, used for both the fade-in and the fade-out.
     */
    val alphaAnimDuration: Long = 1000

    var title: String? = null
    var desc: String? = null
    var buttonTitle: String? = null
    var destination: String? = null
    var imageUrl: String? = null
    var type: String? = null
    var image: Bitmap? = null

    /**
     * Set when a fade starts and cleared in its end action. A button tap during a fade is ignored.
     */
    var animationInProgress = false
    /**
     * Read by whichever fade ends next, even if the tap that set it was ignored while another fade
     * was running.
     */
    var needToExecuteAction: Boolean = false
    // root content view of the activity, where the alert is added
    var viewGroupToShowIn: ViewGroup? = null

    // ui
    @BindView(R.id.holder)
    lateinit var holder: LinearLayout
    @BindView(R.id.imageView)
    lateinit var imageView: ImageView
    @BindView(R.id.notification_button_dismiss)
    lateinit var notificationDismissButton: Button
    @BindView(R.id.notification_button_accept)
    lateinit var notificationAcceptButton: Button

    @BindView(R.id.notification_title_textview)
    lateinit var notificationTitleTextView: TextView
    @BindView(R.id.notification_desc_textview)
    lateinit var notificationDescTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.alert_notification, this, true)
        ButterKnife.bind(this)
        // The context must be a BaseActivity or this cast throws. The alert is added to and
        // removed from this content root.
        viewGroupToShowIn = (context as BaseActivity).findViewById(android.R.id.content)
        // Consumes every touch so the views underneath do not react while the alert covers them.
        setOnTouchListener { _, _ -> true } // intercept touches
    }

    /*
        UI
     */
    private fun updateViews() {
        imageView.setImageBitmap(image)
        // Hidden when there is no bitmap, either because there was no URL or because the loader
        // delivered null.
        imageView.visibility = if (image != null) View.VISIBLE else View.GONE
        notificationDismissButton.text = context.getText(R.string.notification_dismiss)
        notificationAcceptButton.text = buttonTitle
        notificationTitleTextView.text = title
        notificationDescTextView.text = desc
    }

    private fun setListeners() {
        notificationDismissButton.setOnClickListener { _ ->
            animateAlpha(false)
        }
        // Set before the fade so that its end action performs the navigation.
        notificationAcceptButton.setOnClickListener { _ ->
            needToExecuteAction = true
            animateAlpha(false)
        }
    }

    private fun animateAlpha(fadeIn: Boolean) {
        if (animationInProgress) {
            return
        } else {
            animationInProgress = true
        }
        if (fadeIn) {
            // Starts fully transparent and is attached before animating, so it appears gradually
            // rather than flashing in.
            alpha = 0f
            viewGroupToShowIn?.addView(this)
        }

        animate().alpha(if (fadeIn) 1.0f else 0f).setDuration(alphaAnimDuration)
                .withEndAction {
            if (needToExecuteAction) {
                needToExecuteAction = false
                navigateToDestination()
            }
            // Detached only after a fade-out, so the view stays visible until it has fully faded.
            if (!fadeIn) viewGroupToShowIn?.removeView(this)
            animationInProgress = false
        }.start()
    }
    /*
        NAVIGATION
     */
    private fun navigateToDestination() {
        // A null or unrecognised destination matches no branch, so nothing happens. For example,
        // "Shop" becomes "shop" and is ignored.
        val destinationLowerCase = destination?.toLowerCase()
        when (destinationLowerCase) {
            Destination.Timeline.rawValue -> selectBottomNavItem(R.id.bottom_nav_timeline)
            Destination.Albums.rawValue -> selectBottomNavItem(R.id.bottom_nav_albums)
            Destination.Printshop.rawValue -> selectBottomNavItem(R.id.bottom_nav_print_shop)
            Destination.Account.rawValue -> selectBottomNavItem(R.id.bottom_nav_profile)
            Destination.AppStore.rawValue -> Util.openPlayStore(context)
        }
    }

    private fun selectBottomNavItem(@IdRes itemId: Int) {
        viewGroupToShowIn?.let {
            // Changes the selected tab of the activity's bottom navigation to the given item.
            val bottomNavigation: PelbeviaBottomNavigationView = it.findViewById(R.id.bottom_navigation)
            bottomNavigation.selectedItemId = itemId
        }
    }
    /*
        MAIN
     */
    private fun loadImageAndShow() {
        // With a URL, showing waits for the loader callback. With no URL, the elvis branch shows
        // the alert straight away.
        imageUrl?.let {
            ImageLoader.Loader.load(context, Uri.parse(imageUrl),
                    object : ImageLoader.BitmapListener {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    // The bitmap may be null. The alert still shows, with the image view hidden.
                    image = bitmap
                    show()
                }
            })
        } ?: show()
    }

    fun show() {
        updateViews()
        setListeners()
        animateAlpha(true)
    }

    companion object {
        @JvmStatic
        fun show(context: BaseActivity, title: String?,
                 desc: String?,
                 buttonTitle: String?,
                 destination: String?,
                 imageUrl: String?,
                 type: String?) {
            // The alert is dropped entirely if any text it needs is missing. Destination, image
            // URL and type may be null.
            if (title == null || desc == null || buttonTitle == null) return

            val notificationAlert = NotificationAlert(context)
            notificationAlert.title = title
            notificationAlert.desc = desc
            notificationAlert.buttonTitle = buttonTitle
            notificationAlert.destination = destination
            notificationAlert.imageUrl = imageUrl
            notificationAlert.type = type
            notificationAlert.loadImageAndShow()
        }
    }
}
