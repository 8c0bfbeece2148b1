package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.base.BaseView;

/**
 * Marker view for MobileDataPresenter, adding nothing beyond BaseView.
 */
public interface MobileDataView extends BaseView {
}
