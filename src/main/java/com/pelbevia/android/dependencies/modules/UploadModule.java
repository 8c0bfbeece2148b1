/*
 * Binds the two upload data-source interfaces to their concrete classes by returning the injected
 * implementation unchanged: the database-backed one for local data and the
 * SharedPreferences-backed one for metadata.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.upload.UploadLocalDataSource;
import com.pelbevia.android.data.upload.UploadMetaDataSource;
import com.pelbevia.android.data.upload.local.UploadDBDataSource;
import com.pelbevia.android.data.upload.meta.UploadSharedPreferencesDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UploadModule {

    @Provides
    @Singleton
    UploadLocalDataSource provideUploadLocalDataSource(UploadDBDataSource source) {
        return source;
    }

    @Provides
    @Singleton
    UploadMetaDataSource provideUploadMetaDataSource(UploadSharedPreferencesDataSource source) {
        return source;
    }

}
