package com.pelbevia.android.crashreporting;

import com.pelbevia.android.model.User;

/**
 * Destination of crash reports, breadcrumbs and the user they belong to.
 */
public interface CrashReporter {

    void logError(Throwable throwable);

    /**
     * Through CrashReportManager the text arrives as "Class.method: message".
     */
    void leaveBreadCrumb(String message);

    void updateUserInformation(User user);
}
