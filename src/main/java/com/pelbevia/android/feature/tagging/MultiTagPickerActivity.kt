package com.pelbevia.android.feature.tagging

import android.content.Intent
import android.os.Bundle
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.model.TimelineItem

/**
 * Shows and edits the tags of several selected items at once, in a PhotoTagsFragment that brings
 * its own toolbar.
 */
class MultiTagPickerActivity : BaseActivity() {

    companion object {
        /**
         * The key carries the full class name so it cannot clash with another extra.
         */
        const val EXTRA_ITEMS = "com.pelbevia.android.MultiTagPickerActivity.EXTRA_ITEMS"

        /**
         * Passed as a Parcelable list, so TimelineItem must stay Parcelable.
         * putParcelableArrayListExtra needs an ArrayList, not any List.
         */
        fun navigate(activity: BaseActivity, items: ArrayList<TimelineItem>) {
            val intent = Intent(activity, MultiTagPickerActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_ITEMS, items)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the inherited BaseActivity fields before the layout and the fragment are set up.
        PelbeviaApplication.appComponent().inject(this)
        setContentView(R.layout.activity_action_mode)

        // On recreation the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            // The list is null if the activity was started without EXTRA_ITEMS. It is handed to
            // the fragment as is.
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.action_fragment_container,
                            PhotoTagsFragment.newInstance(intent.getParcelableArrayListExtra(EXTRA_ITEMS)))
                    .commit()
        }
    }
}
