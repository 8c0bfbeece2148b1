package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.album.AlbumRemoteDataSource;
import com.pelbevia.android.data.album.remote.AlbumServerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces an AlbumRemoteDataSource by getting an AlbumServerDataSource from its provider and
 * passing it through AlbumModule. Nothing is cached here: every get() repeats the provider call
 * and the module call. Build it through create(), or use the static proxy when a server data
 * source is already at hand.
 */
public final class AlbumModule_ProvideAlbumRemoteDataSourceFactory implements Factory<AlbumRemoteDataSource> {
    private final AlbumModule module;
    private final Provider<AlbumServerDataSource> provider;

    public AlbumModule_ProvideAlbumRemoteDataSourceFactory(AlbumModule albumModule, Provider<AlbumServerDataSource> albumServerDataSourceProvider) {
        // These asserts are checked only when Java assertions are enabled. With them off, a null
        // module or provider is accepted here and fails at get().
        assert albumModule != null;
        this.module = albumModule;
        assert albumServerDataSourceProvider != null;
        this.provider = albumServerDataSourceProvider;
    }

    @Override
    public AlbumRemoteDataSource get() {
        // A null result from the module method is turned into a NullPointerException with this
        // message rather than handed to the caller.
        return Preconditions.checkNotNull(this.module.provideAlbumRemoteDataSource(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlbumRemoteDataSource> create(AlbumModule albumModule, Provider<AlbumServerDataSource> albumServerDataSourceProvider) {
        return new AlbumModule_ProvideAlbumRemoteDataSourceFactory(albumModule, albumServerDataSourceProvider);
    }

    public static AlbumRemoteDataSource proxyProvideAlbumRemoteDataSource(AlbumModule albumModule, AlbumServerDataSource albumServerDataSource) {
        // Delegates straight to the module, skipping both the provider and the null check that
        // get() applies.
        return albumModule.provideAlbumRemoteDataSource(albumServerDataSource);
    }
}
