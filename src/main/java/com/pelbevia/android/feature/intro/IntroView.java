/*
 * Navigation targets the intro screen's view must support, including content opened by URL.
 */
package com.pelbevia.android.feature.intro;

import com.pelbevia.android.feature.base.BaseView;

interface IntroView extends BaseView {
    void navigateToTimeline();

    void navigateToLogin();

    void navigateToRegister();

    void navigateToContent(String curatorUrl);
}
