/*
 * Shows the shared empty-view layout filled in with an album access-denied title, message and
 * image. The fragment injects itself through the app component as a BaseFragment, then binds its
 * four views with ButterKnife inside onCreateView before setting their content.
 */
package com.pelbevia.android.feature.album

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.fragment.BaseFragment

class AlbumAccessDeniedFragment : BaseFragment() {

    @BindView(R.id.empty_view_button)
    lateinit var emptyButton: Button
    @BindView(R.id.empty_view_image)
    lateinit var emptyImage: ImageView
    @BindView(R.id.empty_view_message)
    lateinit var emptyMessage: TextView
    @BindView(R.id.empty_view_title)
    lateinit var emptyTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast selects the component's inject overload that takes BaseFragment, so only
        // members declared on that type are injected.
        PelbeviaApplication.appComponent().inject(this as BaseFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the layout params on the root tag are not resolved
        // against the container.
        val view = inflater.inflate(R.layout.empty_view, null)
        ButterKnife.bind(this, view)

        emptyTitle.setText(R.string.album_access_denied_title)
        emptyMessage.setText(R.string.album_access_denied_message)
        emptyImage.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.access_denied))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): AlbumAccessDeniedFragment {
            return AlbumAccessDeniedFragment()
        }
    }
}
