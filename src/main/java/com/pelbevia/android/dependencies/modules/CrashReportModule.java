/*
 * Builds a CrashlyticsCrashReporter from the injected Context and publishes it as CrashReporter
 * under the @Crashlytics qualifier. Only injection points carrying that qualifier receive it, and
 * @Singleton keeps one instance.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.crashreporting.CrashReporter;
import com.pelbevia.android.crashreporting.CrashlyticsCrashReporter;
import com.pelbevia.android.dependencies.qualifiers.Crashlytics;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CrashReportModule {

    @Provides
    @Singleton
    @Crashlytics
    public CrashReporter provideCrashlyticsCrashReporter(Context context) {
        return new CrashlyticsCrashReporter(context);
    }

}
