/*
 * Fills a VideoContentFragment's dependencies from nine Dagger providers held since construction.
 * The static create method builds the injector, and injectMembers then runs once per fragment
 * instance: it hands the bus provider to the base fragment injector and assigns every other field.
 * The managers, the album repository and the album creator presenter are wrapped as Lazy, so each
 * is resolved on first use and then cached. The content presenter, editor configurator and context
 * are fetched at injection time.
 */
package com.pelbevia.android.feature.timeline;

import android.content.Context;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VideoContentFragment_MembersInjector implements MembersInjector<VideoContentFragment> {
  private final Provider<Bus> bus;

  private final Provider<IUserManager> userManager;

  private final Provider<AlbumRepository> albumRepository;

  private final Provider<IContentPresenter> contentPresenter;

  private final Provider<IAlbumCreatorPresenter> albumCreatorPresenter;

  private final Provider<IEditProcessingManager> editProcessingManager;

  private final Provider<IContentDetailsManager> contentDetailsManager;

  private final Provider<PhotoEditorConfigurator> photoEditorConfigurator;

  private final Provider<Context> context;

  /**
   * Java asserts run only when assertions are enabled; without them a null provider is stored and
   * fails later, at get or on the first Lazy access.
   */
  public VideoContentFragment_MembersInjector(
      Provider<Bus> bus,
      Provider<IUserManager> userManager,
      Provider<AlbumRepository> albumRepository,
      Provider<IContentPresenter> contentPresenter,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenter,
      Provider<IEditProcessingManager> editProcessingManager,
      Provider<IContentDetailsManager> contentDetailsManager,
      Provider<PhotoEditorConfigurator> photoEditorConfigurator,
      Provider<Context> context) {
    assert bus != null;
    this.bus = bus;
    assert userManager != null;
    this.userManager = userManager;
    assert albumRepository != null;
    this.albumRepository = albumRepository;
    assert contentPresenter != null;
    this.contentPresenter = contentPresenter;
    assert albumCreatorPresenter != null;
    this.albumCreatorPresenter = albumCreatorPresenter;
    assert editProcessingManager != null;
    this.editProcessingManager = editProcessingManager;
    assert contentDetailsManager != null;
    this.contentDetailsManager = contentDetailsManager;
    assert photoEditorConfigurator != null;
    this.photoEditorConfigurator = photoEditorConfigurator;
    assert context != null;
    this.context = context;
  }

  public static MembersInjector<VideoContentFragment> create(
      Provider<Bus> bus,
      Provider<IUserManager> userManager,
      Provider<AlbumRepository> albumRepository,
      Provider<IContentPresenter> contentPresenter,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenter,
      Provider<IEditProcessingManager> editProcessingManager,
      Provider<IContentDetailsManager> contentDetailsManager,
      Provider<PhotoEditorConfigurator> photoEditorConfigurator,
      Provider<Context> context) {
    return new VideoContentFragment_MembersInjector(
        bus,
        userManager,
        albumRepository,
        contentPresenter,
        albumCreatorPresenter,
        editProcessingManager,
        contentDetailsManager,
        photoEditorConfigurator,
        context);
  }

  /**
   * A null fragment is rejected before any field is touched, so a failed call leaves nothing half
   * set. Each DoubleCheck.lazy call builds a separate wrapper, so the cached value belongs to this
   * fragment; whether two fragments get the same object depends on the provider's own scope.
   */
  @Override
  public void injectMembers(VideoContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, bus);
    instance.userManager = DoubleCheck.lazy(userManager);
    instance.albumRepository = DoubleCheck.lazy(albumRepository);
    // Resolved now rather than lazily, so a provider failure shows up during injection instead of
    // on first use.
    instance.presenter = contentPresenter.get();
    instance.albumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenter);
    instance.editProcessingManager = DoubleCheck.lazy(editProcessingManager);
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManager);
    instance.photoEditorConfigurator = photoEditorConfigurator.get();
    instance.context = context.get();
  }

  /**
   * Sets only the context field and resolves the provider at once, leaving the other eight members
   * untouched for callers that inject this one field alone.
   */
  public static void injectContext(VideoContentFragment instance, Provider<Context> context) {
    instance.context = context.get();
  }
}
