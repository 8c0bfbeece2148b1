/*
 * Fetches and holds the import status of each social source and lets callers filter sources,
 * change their display value and mark them in progress. Changes reach java.util.Observer instances
 * registered either for the overall status or for per-source changes. Auth-dialog breadcrumbs are
 * stored per source name.
 */
package com.pelbevia.android.manager.interfaces;

import com.pelbevia.android.model.SocialImportDisplay;
import com.pelbevia.android.model.SocialImportSource;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.rest.socialimport.response.SocialImportStatusResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Observer;

/**
 * Status of the social import sources, with observers for status and per-source changes.
 */
public interface ISocialImportManager {

    /**
     * Returns nothing, so any result is read later through getSocialImportStatus or
     * isSocialImportStatusFailed.
     */
    void fetchSocialImportStatus();

    /**
     * Returns an RxJava Flowable, so the caller subscribes to get the status response itself.
     */
    Flowable<SocialImportStatusResponse> fetchSocialStatus();

    SocialImportStatusResponse getSocialImportStatus();

    ArrayList<SocialImportSource> getFilteredSocialImportSources();

    void updateSocialImportDisplayValue(SocialImportSourceName sourceName, SocialImportDisplay display);

    boolean isSocialImportStatusFailed();

    void addSocialImportObserver(Observer observer);

    void deleteSocialImportObserver(Observer observer);

    void addSocialImportSourceObserver(Observer observer);

    void deleteSocialImportSourceObserver(Observer observer);

    /**
     * Progress is a plain flag per source name, set true when work starts and false when it ends.
     */
    void updateSocialImportSourceProgress(SocialImportSourceName source, boolean inProgress);

    void setAuthDialogBreadcrumb(SocialImportSourceName sourceName, boolean value);

    boolean getAuthDialogBreadcrumb(SocialImportSourceName sourceName);

    void clear();
}
