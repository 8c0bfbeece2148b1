/*
 * Keeps device settings and per-user flags behind paired getters and setters. Tutorial and
 * onboarding flags are keyed by user id, and their setters take a syncRemotely flag that decides
 * whether the change is also pushed remotely. The message flags, auth breadcrumbs, recent album
 * ids, upload count, album order and paging values (mtime and the next-page parameter, each with a
 * reset) are stored without a user id.
 */
package com.pelbevia.android.manager.interfaces;

import com.pelbevia.android.model.AlbumItem;

import java.util.List;

/**
 * Device-side settings and per-user flags (tutorials, onboarding, messages, paging state).
 */
public interface IUserPreferencesManager {

    /**
     * The caller passes the current time, which is checked against the time recorded by
     * saveUploadTime.
     */
    boolean canSendUploadTrackEvent(long currentTime);

    void saveUploadTime(long uploadTime);

    boolean canShowStorageLimitApproachingMessage();

    void setCanShowStorageLimitApproachingMessage(boolean canShow);

    boolean canShowStorageLimitReachedMessage();

    void setCanShowStorageLimitReachedMessage(boolean canShow);

    boolean canShowDeprecationMessage();

    void setCanShowDeprecationMessage(boolean canShow);

    /**
     * Set and read the flag with the same userId, or the read will not see the value that was set.
     */
    void setSelectTutorialFinished(String userId, boolean finished, boolean syncRemotely);

    boolean isSelectTutorialFinished(String userId);

    void setGalleryCreateTutorialFinished(String userId, boolean finished, boolean syncRemotely);

    boolean isGalleryCreateTutorialFinished(String userId);

    void setShareTutorialFinished(String userId, boolean finished, boolean syncRemotely);

    boolean isShareTutorialFinished(String userId);

    void setEditTutorialFinished(String userId, boolean finished, boolean syncRemotely);

    boolean isEditTutorialFinished(String userId);

    boolean canShowOnboarding(String userId);

    void setCanShowOnboarding(String userId, boolean can, boolean syncRemotely);

    boolean getAuthBreadcrumb(String key);

    void setAuthBreadcrumb(String key, boolean value);

    /**
     * Albums are added and removed as AlbumItem, but read back only as a list of id strings.
     */
    void addRecentAlbum(AlbumItem album);

    void removeRecentAlbum(AlbumItem album);

    List<String> getRecentAlbumIds();

    boolean shouldShowShareLinkInfoDialog();

    void setShouldShowShareLinkInfoDialog(boolean should);

    void setPhotosUploadsCount(int val);

    int getPhotosUploadsCount();

    String getMtime();

    void setMtime(String mTime);

    /**
     * Clears the stored mtime; resetNextPageParam does the same for the paging parameter.
     */
    void resetMtime();

    String getNextPageParam();

    void setNextPageParam(String nextPageParam);

    void resetNextPageParam();

    /**
     * Marks whether the next load is the first one; isFirstLoad reads it back.
     */
    void setFirstLoad(boolean first);

    boolean isFirstLoad();

    /**
     * The order is a bare int, and syncRemotely works as it does for the tutorial setters.
     */
    void setPreferredAlbumsOrder(int order, boolean syncRemotely);

    int getPreferredAlbumsOrder();
}
