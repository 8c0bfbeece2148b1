/*
 * Upload-count thresholds of 5, 100 and 1,000, inherited by Tracker.
 */
package com.pelbevia.android.tracking;

public interface UploadMilestones {
    int FIVE_UPLOADS = 5;
    int HUNDRED_UPLOADS = 100;
    int THOUSAND_UPLOADS = 1_000;
}
