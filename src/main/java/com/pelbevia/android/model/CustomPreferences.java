/*
 * Snapshot of one user's tutorial-seen flags and preferred album order. The constructor fills it
 * from injected managers, and the chained with-setters then adjust it. Jackson leaves out the
 * managers and any null flag and ignores unknown properties on read. Because Jackson also builds
 * instances through the no-argument constructor, deserialized objects are first filled from stored
 * preferences and then overwritten by the JSON values present.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Class for custom preferences for concrete device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomPreferences {
    /**
     * Kept out of JSON; set only by the Dagger injector.
     */
    @JsonIgnore
    @Inject
    Lazy<IUserPreferencesManager> mUserPreferencesManager;
    @JsonIgnore
    @Inject
    Lazy<IUserManager> mUserManager;

    private Boolean onboardingShown;
    private Boolean multiselectShown;
    private Boolean createGalleryShown;
    private Boolean shareGalleryShown;
    private Boolean editPhotoShown;
    /**
     * A primitive int, so NON_NULL never omits it from JSON.
     */
    private int preferredAlbumsOrder;

    public CustomPreferences() {
        // Injection must come before initValues, which dereferences both Lazy fields; otherwise
        // they are still null.
        PelbeviaApplication.appComponent().inject(this);

        initValues();
    }

    private void initValues() {
        // Stays null when no user is stored, and the null is passed on to every tutorial lookup.
        String userId = null;
        if (mUserManager.get().getStoredUser() != null) {
            userId = mUserManager.get().getStoredUser().getUserId();
        }
        // Negated: onboarding counts as shown once the manager says it can no longer be shown.
        onboardingShown = !mUserPreferencesManager.get().canShowOnboarding(userId);
        multiselectShown = mUserPreferencesManager.get().isSelectTutorialFinished(userId);
        createGalleryShown = mUserPreferencesManager.get().isGalleryCreateTutorialFinished(userId);
        shareGalleryShown = mUserPreferencesManager.get().isShareTutorialFinished(userId);
        editPhotoShown = mUserPreferencesManager.get().isEditTutorialFinished(userId);
        // Album order is read without a user id, unlike the tutorial flags.
        preferredAlbumsOrder = mUserPreferencesManager.get().getPreferredAlbumsOrder();
    }

    public Boolean isOnboardingShown() {
        return onboardingShown;
    }

    public Boolean isMultiselectShown() {
        return multiselectShown;
    }

    public Boolean isCreateGalleryShown() {
        return createGalleryShown;
    }

    public Boolean isShareGalleryShown() {
        return shareGalleryShown;
    }

    public Boolean isEditPhotoShown() {
        return editPhotoShown;
    }

    public int getPreferredAlbumsOrder() {
        return preferredAlbumsOrder;
    }

    /**
     * Returns this for chaining, e.g. new
     * CustomPreferences().withOnboardingShown(true).withPreferredAlbumsOrder(2).
     */
    public CustomPreferences withOnboardingShown(Boolean shown) {
        onboardingShown = shown;
        return this;
    }

    public CustomPreferences withMultiselectShown(Boolean shown) {
        multiselectShown = shown;
        return this;
    }

    public CustomPreferences withCreateGalleryShown(Boolean shown) {
        createGalleryShown = shown;
        return this;
    }

    public CustomPreferences withShareGalleryShown(Boolean shown) {
        shareGalleryShown = shown;
        return this;
    }

    public CustomPreferences withEditPhotoShown(Boolean shown) {
        editPhotoShown = shown;
        return this;
    }

    public CustomPreferences withPreferredAlbumsOrder(int order) {
        preferredAlbumsOrder = order;
        return this;
    }
}
