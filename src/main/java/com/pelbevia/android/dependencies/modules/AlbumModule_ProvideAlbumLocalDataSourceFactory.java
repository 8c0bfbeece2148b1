/*
 * Produces an AlbumLocalDataSource by pulling an AlbumDbDataSource from its provider and handing
 * it to AlbumModule. The class holds no cache, so each get() asks the provider again and calls the
 * module method again. create() is the usual way to build it, and the static proxy lets a caller
 * skip the provider when it already has the instance.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.album.AlbumLocalDataSource;
import com.pelbevia.android.data.album.local.AlbumDbDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlbumModule_ProvideAlbumLocalDataSourceFactory implements Factory<AlbumLocalDataSource> {
    private final AlbumModule module;
    private final Provider<AlbumDbDataSource> provider;

    public AlbumModule_ProvideAlbumLocalDataSourceFactory(AlbumModule albumModule, Provider<AlbumDbDataSource> albumDbDataSourceProvider) {
        // The asserts run only when Java assertions are enabled. Otherwise a null argument is
        // stored and surfaces at the first get().
        assert albumModule != null;
        this.module = albumModule;
        assert albumDbDataSourceProvider != null;
        this.provider = albumDbDataSourceProvider;
    }

    @Override
    public AlbumLocalDataSource get() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module method returns null.
        return Preconditions.checkNotNull(this.module.provideAlbumLocalDataSource(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlbumLocalDataSource> create(AlbumModule albumModule, Provider<AlbumDbDataSource> albumDbDataSourceProvider) {
        return new AlbumModule_ProvideAlbumLocalDataSourceFactory(albumModule, albumDbDataSourceProvider);
    }

    /**
     * Calls the module directly with an instance the caller already has, with no provider lookup
     * and no null check on the result.
     */
    public static AlbumLocalDataSource proxyProvideAlbumLocalDataSource(AlbumModule albumModule, AlbumDbDataSource albumDbDataSource) {
        return albumModule.provideAlbumLocalDataSource(albumDbDataSource);
    }
}
