/*
 * Creates the TimelineItemPagerPresenter for Dagger by handing five provider-resolved dependencies
 * to PresentersModule.provideTimelineItemPagerPresenter. The module and providers are fixed at
 * construction. Every get() resolves all five providers again in order and then requires a
 * non-null result. The binding uses the concrete presenter class rather than an interface, so
 * callers receive that exact type.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.timeline.TimelineItemPagerPresenter;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideTimelineItemPagerPresenterFactory
    implements Factory<TimelineItemPagerPresenter> {
  private final PresentersModule module;

  /**
   * Stored as providers so that the repositories, managers and API service are obtained only when
   * a presenter is requested, not when the factory is built.
   */
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<ISearchManager> searchManagerProvider;

  private final Provider<IApiService> apiServiceProvider;

  public PresentersModule_ProvideTimelineItemPagerPresenterFactory(
      PresentersModule module,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<ISearchManager> searchManagerProvider,
      Provider<IApiService> apiServiceProvider) {
    // A null argument trips these asserts only when assertions are enabled. Otherwise it is kept
    // and fails in get().
    assert module != null;
    this.module = module;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert searchManagerProvider != null;
    this.searchManagerProvider = searchManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TimelineItemPagerPresenter get() {
    // The providers are resolved left to right: content repository, album repository, content
    // manager, search manager, then API service. An exception from any of them skips the remaining
    // ones and the module call. A null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimelineItemPagerPresenter(
            contentRepositoryProvider.get(),
            albumRepositoryProvider.get(),
            contentManagerProvider.get(),
            searchManagerProvider.get(),
            apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same argument order as the constructor, which it simply calls.
   */
  public static Factory<TimelineItemPagerPresenter> create(
      PresentersModule module,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<ISearchManager> searchManagerProvider,
      Provider<IApiService> apiServiceProvider) {
    return new PresentersModule_ProvideTimelineItemPagerPresenterFactory(
        module,
        contentRepositoryProvider,
        albumRepositoryProvider,
        contentManagerProvider,
        searchManagerProvider,
        apiServiceProvider);
  }
}
