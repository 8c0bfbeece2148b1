// Stand-in for kotlinx.android.synthetic.main.fragment_onboarding_mobiledata (the view properties
// the kotlin-android-extensions plugin generated from that layout; the plugin is gone in Kotlin 2):
// just the ids MobileDataFragment uses, looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_onboarding_mobiledata

import android.support.v4.app.Fragment
import android.widget.TextView
import com.pelbevia.android.R
import com.pelbevia.android.ui.CustomSwitch

/**
 * Throws when the fragment has no view, where the plugin's cached lookup gave null.
 */
val Fragment.imagesLabel: TextView get() = view!!.findViewById<TextView>(R.id.imagesLabel)!!
val Fragment.imagesSwitch: CustomSwitch get() = view!!.findViewById<CustomSwitch>(R.id.imagesSwitch)!!
val Fragment.videosLabel: TextView get() = view!!.findViewById<TextView>(R.id.videosLabel)!!
val Fragment.videosSwitch: CustomSwitch get() = view!!.findViewById<CustomSwitch>(R.id.videosSwitch)!!
