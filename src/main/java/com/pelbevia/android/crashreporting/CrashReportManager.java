package com.pelbevia.android.crashreporting;

import com.pelbevia.android.model.User;

/**
 * Static entry point for crash reporting; forwards to the reporter the application installs.
 */
public final class CrashReportManager {

    // Used until the application installs the injected reporter.
    private static CrashReporter crashReporter = new CrashlyticsCrashReporter(null);

    private CrashReportManager() {
    }

    /**
     * Affects every later call from any caller. A null reporter makes each later call throw
     * NullPointerException.
     */
    public static void init(CrashReporter reporter) {
        crashReporter = reporter;
    }

    public static void logError(Throwable throwable) {
        crashReporter.logError(throwable);
    }

    public static void leaveBreadCrumb(Class<?> clazz, String method, String message) {
        // Example: (Foo.class, "load", "start") leaves "Foo.load: start". A null clazz throws.
        crashReporter.leaveBreadCrumb(clazz.getSimpleName() + "." + method + ": " + message);
    }

    public static void updateUserInformation(User user) {
        crashReporter.updateUserInformation(user);
    }
}
