/*
 * Declares the view type the settings presenter accepts, adding nothing to BaseView.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.base.BaseView;

interface SettingsView extends BaseView {
}
