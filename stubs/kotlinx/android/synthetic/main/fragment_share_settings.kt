// Stand-in for kotlinx.android.synthetic.main.fragment_share_settings (the view properties the
// kotlin-android-extensions plugin generated from that layout; the plugin is gone in Kotlin 2):
// just the ids ShareSettingsFragment uses, looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_share_settings

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.pelbevia.android.R

/**
 * Throws when the fragment has no view, where the plugin's cached lookup gave null.
 */
val Fragment.deleteLinkButton: View get() = view!!.findViewById<View>(R.id.deleteLinkButton)!!
val Fragment.allowDownloadSwitch: CompoundButton get() = view!!.findViewById<CompoundButton>(R.id.allowDownloadSwitch)!!
val Fragment.collaboratorsList: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.collaboratorsList)!!
val Fragment.publicLinkContainer: View get() = view!!.findViewById<View>(R.id.publicLinkContainer)!!
val Fragment.albumLinkSublabel: TextView get() = view!!.findViewById<TextView>(R.id.albumLinkSublabel)!!
val Fragment.collaboratorsContainer: View get() = view!!.findViewById<View>(R.id.collaboratorsContainer)!!
