/*
 * Binds the two album data-source interfaces to the database and server implementations. Both
 * bindings are @Singleton, so each interface resolves to one implementation object per component.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.album.AlbumLocalDataSource;
import com.pelbevia.android.data.album.AlbumRemoteDataSource;
import com.pelbevia.android.data.album.local.AlbumDbDataSource;
import com.pelbevia.android.data.album.remote.AlbumServerDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AlbumModule {

    @Provides
    @Singleton
    AlbumLocalDataSource provideAlbumLocalDataSource(AlbumDbDataSource albumDbDataSource) {
        // No new object is made. The AlbumDbDataSource that Dagger passes in becomes the
        // AlbumLocalDataSource for the whole component.
        return albumDbDataSource;
    }

    @Provides
    @Singleton
    AlbumRemoteDataSource provideAlbumRemoteDataSource(AlbumServerDataSource albumServerDataSource) {
        // The AlbumServerDataSource passed in is returned as is, so remote album calls all reach
        // that one server implementation.
        return albumServerDataSource;
    }

}
