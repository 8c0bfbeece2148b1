/*
 * Builds an IContentPresenter for the timeline item detail screen by pulling eight dependencies
 * from their providers and passing them to PresentersModule.provideTimelineItemDetailPresenter.
 * The constructor, or the static create helper, stores the module and all providers once. Each
 * get() then resolves every provider afresh and forwards the values without touching them. Nothing
 * is cached in this class, so whether a dependency is shared or rebuilt on each call is decided by
 * the provider behind it.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.timeline.IContentPresenter;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.network.IContentDownloader;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideTimelineItemDetailPresenterFactory
    implements Factory<IContentPresenter> {
  private final PresentersModule module;

  /**
   * Fields hold providers, not values, and are only resolved inside get(). Building this factory
   * therefore creates none of the dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IContentDetailsManager> contentDetailsManagerProvider;

  private final Provider<IDeleteContentManager> deleteContentManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IContentDownloader> contentDownloaderProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<IEditProcessingManager> editProcessingManagerProvider;

  private final Provider<EditAlbumInteractor> editAlbumInteractorProvider;

  public PresentersModule_ProvideTimelineItemDetailPresenterFactory(
      PresentersModule module,
      Provider<Context> contextProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IDeleteContentManager> deleteContentManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IContentDownloader> contentDownloaderProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<EditAlbumInteractor> editAlbumInteractorProvider) {
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // silently and first shows up as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert contentDetailsManagerProvider != null;
    this.contentDetailsManagerProvider = contentDetailsManagerProvider;
    assert deleteContentManagerProvider != null;
    this.deleteContentManagerProvider = deleteContentManagerProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert contentDownloaderProvider != null;
    this.contentDownloaderProvider = contentDownloaderProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert editProcessingManagerProvider != null;
    this.editProcessingManagerProvider = editProcessingManagerProvider;
    assert editAlbumInteractorProvider != null;
    this.editAlbumInteractorProvider = editAlbumInteractorProvider;
  }

  @Override
  public IContentPresenter get() {
    // The eight provider calls run in argument order, from context to album interactor. If one of
    // them throws, the later providers are never asked and the module method is not called. A null
    // presenter from the module makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimelineItemDetailPresenter(
            contextProvider.get(),
            contentDetailsManagerProvider.get(),
            deleteContentManagerProvider.get(),
            trackerManagerProvider.get(),
            contentDownloaderProvider.get(),
            contentRepositoryProvider.get(),
            editProcessingManagerProvider.get(),
            editAlbumInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same arguments in the same order. It adds no
   * checks beyond the constructor's asserts.
   */
  public static Factory<IContentPresenter> create(
      PresentersModule module,
      Provider<Context> contextProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IDeleteContentManager> deleteContentManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IContentDownloader> contentDownloaderProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<EditAlbumInteractor> editAlbumInteractorProvider) {
    return new PresentersModule_ProvideTimelineItemDetailPresenterFactory(
        module,
        contextProvider,
        contentDetailsManagerProvider,
        deleteContentManagerProvider,
        trackerManagerProvider,
        contentDownloaderProvider,
        contentRepositoryProvider,
        editProcessingManagerProvider,
        editAlbumInteractorProvider);
  }
}
