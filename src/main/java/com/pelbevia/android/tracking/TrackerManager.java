/*
 * Fans each tracking event out to every registered Tracker, so callers report an event once.
 * Trackers can be added and removed at runtime, and the list holds each one at most once, as
 * judged by equals. Events reach trackers in registration order. Every track method follows the
 * same pattern: skip when the list is empty, otherwise call the same-named method on each tracker
 * with the same arguments. A tracker that does not override an event inherits Tracker's empty
 * method, so dispatching that event to it does nothing.
 */
package com.pelbevia.android.tracking;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TrackerManager {

    /**
     * Ordered registry. Adding or removing a tracker from inside a tracker callback during
     * dispatch makes the for-each loop throw ConcurrentModificationException.
     */
    private final List<Tracker> trackers = new ArrayList<>();

    /**
     * contains uses equals, so adding the same tracker twice leaves one entry and that tracker
     * receives each event once.
     */
    public void addTracker(final Tracker tracker) {
        if (!trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    /**
     * Removes the first equal entry. Removing a tracker that was never added changes nothing,
     * because List.remove then just returns false.
     */
    public void removeTracker(final Tracker tracker) {
        trackers.remove(tracker);
    }

    /**
     * Passes the resumed activity through unchanged; the network tracker reads the browser version
     * through it.
     */
    public void trackApplicationResume(final Activity activity) {
        // With no trackers the event is simply not delivered anywhere; every method below repeats
        // this guard.
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackApplicationResume(activity);
            }
        }
    }

    public void trackApplicationPause(final Activity activity) {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackApplicationPause(activity);
            }
        }
    }

    /**
     * Each tracker sees the same stageId. For the network tracker each call queues one request, so
     * stage 3 queues a GET whose path ends in /3.
     */
    public void trackStageCompletion(int stageId) {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackStageCompletion(stageId);
            }
        }
    }

    public void trackNewRegistration() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackNewRegistration();
            }
        }
    }

    public void trackTagCreate() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackTagCreate();
            }
        }
    }

    public void trackApplicationOpen() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackApplicationOpen();
            }
        }
    }

    public void trackPhotoShare() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPhotoShare();
            }
        }
    }

    public void trackGalleryCreate() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackGalleryCreate();
            }
        }
    }

    public void trackGalleryShare() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackGalleryShare();
            }
        }
    }

    public void trackPhotoUpload() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPhotoUpload();
            }
        }
    }

    public void trackGetStartedClick() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackGetStartedClick();
            }
        }
    }

    /**
     * Forwards both ids untouched. A tracker that reports the result posts its InviteAcceptedEvent
     * later, after this method has already returned.
     */
    public void trackAlbumInviteAccepted(final String inviteId, final String albumId) {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackAlbumInviteAccepted(inviteId, albumId);
            }
        }
    }

    public void trackDetailViewPrintShopClick() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackDetailViewPrintShopClick();
            }
        }
    }

    public void trackNavigationPrintShopClick() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackNavigationPrintShopClick();
            }
        }
    }

    public void trackPrintShopLaunchFromDetailView() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPrintShopLaunchFromDetailView();
            }
        }
    }

    public void trackPrintShopLaunchFromNavMenu() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPrintShopLaunchFromNavMenu();
            }
        }
    }

    public void trackPrintShopPaymentCompleted() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPrintShopPaymentCompleted();
            }
        }
    }

    public void trackPrintShopOrderSubmitted() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPrintShopOrderSubmitted();
            }
        }
    }

    public void trackPrintShopProductDetailsViewed() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPrintShopProductDetailsViewed();
            }
        }
    }

    public void trackPrintShopProductListViewed() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPrintShopProductListViewed();
            }
        }
    }

    public void trackPrintShopOrderReviewViewed() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackPrintShopOrderReviewViewed();
            }
        }
    }

    public void trackNavigationPhotosClicked() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackNavigationPhotosClicked();
            }
        }
    }

    public void trackNavigationAlbumsClicked() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackNavigationAlbumsClicked();
            }
        }
    }

    public void trackNavigationProfileClicked() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackNavigationProfileClicked();
            }
        }
    }

    public void trackCollaborativeAlbumInviteSent() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackCollaborativeAlbumInviteSent();
            }
        }
    }

    /**
     * Forwards the count as given without comparing it to UploadMilestones; any threshold check is
     * up to each tracker's override.
     */
    public void trackUploadsCount(int uploadsCount) {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackUploadsCount(uploadsCount);
            }
        }
    }

    public void trackCameraConnectInstall() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackCameraConnectInstall();
            }
        }
    }

    public void trackCameraConnectUpload() {
        if (!trackers.isEmpty()) {
            for (final Tracker tracker : trackers) {
                tracker.trackCameraConnectUpload();
            }
        }
    }
}
