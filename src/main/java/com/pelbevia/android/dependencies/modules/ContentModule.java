/*
 * Declares the content-layer bindings. A fresh TTLCache serves as the String-keyed Cache of
 * ContentDetails, and the database data source, the server data source and ContentManager are
 * exposed as their interfaces. Every binding is @Singleton, so the component keeps one cache and
 * one object per interface.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.common.cache.Cache;
import com.pelbevia.android.data.common.cache.TTLCache;
import com.pelbevia.android.data.content.ContentLocalDataSource;
import com.pelbevia.android.data.content.ContentRemoteDataSource;
import com.pelbevia.android.data.content.local.ContentDBDataSource;
import com.pelbevia.android.data.content.remote.ContentServerDataSource;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.interfaces.IContentManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ContentModule {

    @Provides
    @Singleton
    Cache<String, ContentDetails> provideContentDetailsCache() {
        // Builds a new cache on each call; only the @Singleton scope makes it shared across
        // injections.
        return new TTLCache<String, ContentDetails>();
    }

    @Provides
    @Singleton
    ContentLocalDataSource provideContentLocalDataSource(
            ContentDBDataSource localDataSource
    ) {
        return localDataSource;
    }

    @Provides
    @Singleton
    ContentRemoteDataSource provideContentRemoteDataSource(
            ContentServerDataSource remoteDataSource
    ) {
        return remoteDataSource;
    }

    @Provides
    @Singleton
    IContentManager provideContentManager(ContentManager contentManager) {
        return contentManager;
    }
}
