/*
 * Binds ContentHashLocalDataSource to the ContentHashDBDataSource the graph injects and returns it
 * unchanged; @Singleton keeps one instance per component.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.hashing.ContentHashLocalDataSource;
import com.pelbevia.android.data.hashing.local.ContentHashDBDataSource;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MediaHasherModule {

    @Provides
    @Singleton
    ContentHashLocalDataSource provideContentHashLocalDataSource(ContentHashDBDataSource source) {
        return source;
    }
}
