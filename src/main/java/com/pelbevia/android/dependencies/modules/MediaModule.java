/*
 * Binds two media data-source interfaces to their implementations: the local source to the
 * content-resolver one and the metadata source to the shared-preferences one. Each method returns
 * its injected argument unchanged, and @Singleton keeps one binding per component.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.media.MediaLocalDataSource;
import com.pelbevia.android.data.media.MediaMetaDataSource;
import com.pelbevia.android.data.media.local.MediaContentResolverDataSource;
import com.pelbevia.android.data.media.meta.MediaSharedPreferencesDataSource;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MediaModule {

    @Provides
    @Singleton
    MediaLocalDataSource provideMediaLocalDataSource(MediaContentResolverDataSource source) {
        return source;
    }

    @Provides
    @Singleton
    MediaMetaDataSource provideMediaMetaDataSource(MediaSharedPreferencesDataSource source) {
        return source;
    }
}
