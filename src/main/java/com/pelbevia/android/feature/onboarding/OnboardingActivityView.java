package com.pelbevia.android.feature.onboarding;

/**
 * Where the onboarding goes once the user's upload choice is saved.
 */
public interface OnboardingActivityView {

    void navigateToTimeline();

    /**
     * Implementations open the album screen; access denied uses the same screen with no id.
     */
    void navigateToAlbum(String albumId);

    void navigateToAccessDenied();

    void navigateToPrintShop();

    void showError(Throwable error);
}
