/*
 * Inflates its layout into itself as a vertical LinearLayout and keeps the title view for
 * setTitleText. The button opens the manage storage url, read from string resources, through
 * Util.openBrowser.
 */
package com.pelbevia.android.ui.custom;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.android.R;
import com.pelbevia.android.util.Util;

/**
 * Storage warning shown above settings lists: a title chosen by the screen and a button that opens
 * the manage storage page.
 */
public class ManageStorageWarning extends LinearLayout {

    private TextView titleView;

    public ManageStorageWarning(Context context) {
        this(context, null);
    }

    public ManageStorageWarning(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_manage_storage_warning, this);
        titleView = (TextView) findViewById(R.id.storage_warning_title);
        findViewById(R.id.storage_warning_manage_button).setOnClickListener(
                v -> Util.openBrowser(getContext(), getContext().getString(R.string.manage_storage_url)));
    }

    /**
     * Until this is called, the title is whatever the layout sets.
     */
    public void setTitleText(@StringRes int titleRes) {
        titleView.setText(titleRes);
    }
}
