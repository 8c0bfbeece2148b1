/*
 * Produces the IAlbumFragmentPresenter for the all-albums list by resolving a Context, a
 * ContentRepository, an AlbumRepository and an IContentManager, then passing them to
 * PresentersModule.providesAllAlbumsListPresenter. The module and providers are fixed when the
 * factory is built. Each get() resolves all four again before calling the module.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.feature.album.IAlbumFragmentPresenter;
import com.pelbevia.android.manager.interfaces.IContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesAllAlbumsListPresenterFactory
    implements Factory<IAlbumFragmentPresenter> {
  private final PresentersModule module;

  /**
   * Providers are kept instead of instances, so nothing is resolved until a presenter is
   * requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<IContentManager> contentManagerProvider;

  public PresentersModule_ProvidesAllAlbumsListPresenterFactory(
      PresentersModule module,
      Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentManager> contentManagerProvider) {
    // These asserts are skipped when assertions are disabled, which leaves a null provider to fail
    // later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public IAlbumFragmentPresenter get() {
    // The arguments are evaluated in order: context, content repository, album repository, content
    // manager. A failure in one stops the later ones and skips the module call. A null presenter
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesAllAlbumsListPresenter(
            contextProvider.get(),
            contentRepositoryProvider.get(),
            albumRepositoryProvider.get(),
            contentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAlbumFragmentPresenter> create(
      PresentersModule module,
      Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentManager> contentManagerProvider) {
    return new PresentersModule_ProvidesAllAlbumsListPresenterFactory(
        module,
        contextProvider,
        contentRepositoryProvider,
        albumRepositoryProvider,
        contentManagerProvider);
  }
}
