package com.pelbevia.android.feature.login;

import android.support.annotation.NonNull;

import com.pelbevia.android.feature.base.BaseView;

public interface LoginView extends BaseView {

    void navigateToOnboarding();

    void navigateToTimeline();

    /**
     * Called with the album id taken from the pending invite cache.
     */
    void navigateToAlbum(@NonNull String albumId);

    void navigateToPrintShop();

    void showError(String message);
}
