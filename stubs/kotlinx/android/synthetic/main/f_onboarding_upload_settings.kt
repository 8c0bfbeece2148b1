// Stand-in for kotlinx.android.synthetic.main.f_onboarding_upload_settings (the view properties the
// kotlin-android-extensions plugin generated from that layout; the plugin is gone in Kotlin 2):
// just the ids OnboardingUploadSettingsFragment uses, looked up on the fragment's view.
package kotlinx.android.synthetic.main.f_onboarding_upload_settings

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelbevia.android.R

/**
 * Throws when the fragment has no view, where the plugin's cached lookup gave null.
 */
val Fragment.folders: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.folders)!!
val Fragment.imageAutoUploadSettingsWrapper: View get() = view!!.findViewById<View>(R.id.imageAutoUploadSettingsWrapper)!!
val Fragment.videoAutoUploadSettingsWrapper: View get() = view!!.findViewById<View>(R.id.videoAutoUploadSettingsWrapper)!!
val Fragment.mobileDataUsageButton: View get() = view!!.findViewById<View>(R.id.mobileDataUsageButton)!!
