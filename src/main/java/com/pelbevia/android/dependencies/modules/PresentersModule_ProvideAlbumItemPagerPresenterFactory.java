/*
 * Supplies AlbumItemPagerPresenter by holding one provider per dependency and, at each get(),
 * taking a ContentRepository, AlbumRepository, IContentManager and IApiService from them for
 * PresentersModule.provideAlbumItemPagerPresenter. Dependencies are fetched only when get() runs,
 * not when the factory is built, so building the factory creates none of them. Nothing is cached:
 * each get() yields a fresh presenter and asks every provider again.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerPresenter;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideAlbumItemPagerPresenterFactory
    implements Factory<AlbumItemPagerPresenter> {
  private final PresentersModule module;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<IApiService> apiServiceProvider;

  public PresentersModule_ProvideAlbumItemPagerPresenterFactory(
      PresentersModule module,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<IApiService> apiServiceProvider) {
    // Each assert is checked only with assertions enabled; without them a null provider is stored
    // and surfaces as a NullPointerException at get().
    assert module != null;
    this.module = module;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AlbumItemPagerPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in this order. A provider
    // that throws stops the later ones from being asked and no presenter is built, and a null
    // presenter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAlbumItemPagerPresenter(
            contentRepositoryProvider.get(),
            albumRepositoryProvider.get(),
            contentManagerProvider.get(),
            apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlbumItemPagerPresenter> create(
      PresentersModule module,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<IApiService> apiServiceProvider) {
    return new PresentersModule_ProvideAlbumItemPagerPresenterFactory(
        module,
        contentRepositoryProvider,
        albumRepositoryProvider,
        contentManagerProvider,
        apiServiceProvider);
  }
}
