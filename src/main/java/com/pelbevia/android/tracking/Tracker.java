/*
 * Declares every tracking event as an overridable method, so a subclass reports only the events it
 * cares about. TrackerManager calls these methods on each registered tracker. Implementing
 * UploadMilestones gives subclasses the upload thresholds as unqualified constants.
 */
package com.pelbevia.android.tracking;

import android.app.Activity;

/**
 * Base class used to track application usage analytics; every event is a no-op by default.
 */
public abstract class Tracker implements UploadMilestones {

    public void trackApplicationOpen() { }
    public void trackApplicationResume(Activity activity) { }
    public void trackApplicationPause(Activity activity) { }

    public void trackPhotoUpload() { }
    public void trackPhotoShare() { }
    /**
     * Receives a raw count; an override can compare it against inherited thresholds such as
     * FIVE_UPLOADS.
     */
    public void trackUploadsCount(int uploadsCount) { }

    public void trackGalleryCreate() { }
    public void trackGalleryShare() { }

    public void trackTagCreate() { }

    public void trackGetStartedClick() { }

    /**
     * Takes both the invite and album ids; the network tracker's override builds its request from
     * the album id.
     */
    public void trackAlbumInviteAccepted(String inviteId, String albumId) { }
    public void trackStageCompletion(int stageId) { }
    public void trackNewRegistration() { }
    public void trackCollaborativeAlbumInviteSent() { }

    public void trackNavigationPhotosClicked() { }
    public void trackNavigationAlbumsClicked() { }
    public void trackNavigationProfileClicked() { }

    public void trackPrintShopLaunchFromDetailView() { }
    public void trackPrintShopPaymentCompleted() { }
    public void trackPrintShopOrderSubmitted() { }
    public void trackPrintShopProductDetailsViewed() { }
    public void trackPrintShopProductListViewed() { }
    public void trackPrintShopOrderReviewViewed() { }

    public void trackPrintShopLaunchFromNavMenu() { }

    public void trackCameraConnectInstall() { }
    public void trackCameraConnectUpload() { }

    public void trackNavigationPrintShopClick() { }
    public void trackDetailViewPrintShopClick() { }
}
