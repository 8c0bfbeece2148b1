/*
 * Presenter contract for a MobileDataView: four boolean queries report toggle states, and two
 * callbacks accept changes to the mobile-usage settings.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.base.BasePresenter;

public interface IMobileDataPresenter extends BasePresenter<MobileDataView> {
    boolean isMobileDataUsageOn();
    boolean isMobileDataUsageVideoOn();
    boolean isAutoUploadOn();
    boolean isAutoUploadVideoOn();
    void onMobileUsageChanged(boolean on);
    void onMobileUsageVideoChanged(boolean on);
}
