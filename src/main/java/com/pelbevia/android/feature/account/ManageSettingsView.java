package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.base.BaseView;

/**
 * Marker view for the manage settings presenter, adding nothing beyond BaseView.
 */
public interface ManageSettingsView extends BaseView {
}
