/*
 * Fills ContentFragment's injected fields from Dagger providers, with the bus set through the base
 * fragment's injector. Most dependencies are wrapped with DoubleCheck.lazy, so their providers run
 * only on the first get() and that result is reused. The content presenter and the photo editor
 * configurator are instead fetched at injection time. create builds the injector, and the static
 * inject methods each set one field using the same eager or lazy choice as injectMembers.
 */
package com.pelbevia.android.feature.timeline;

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

public final class ContentFragment_MembersInjector implements MembersInjector<ContentFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<IUserManager> userManagerProvider;
  private final Provider<AlbumRepository> albumRepositoryProvider;
  private final Provider<IContentPresenter> contentPresenterProvider;
  private final Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider;
  private final Provider<IEditProcessingManager> editProcessingManagerProvider;
  private final Provider<IContentDetailsManager> contentDetailsManagerProvider;
  private final Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider;

  public ContentFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentPresenter> contentPresenterProvider,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider) {
    // These asserts run only when assertions are enabled, so a null provider is otherwise kept and
    // fails later when it is used.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert contentPresenterProvider != null;
    this.contentPresenterProvider = contentPresenterProvider;
    assert albumCreatorPresenterProvider != null;
    this.albumCreatorPresenterProvider = albumCreatorPresenterProvider;
    assert editProcessingManagerProvider != null;
    this.editProcessingManagerProvider = editProcessingManagerProvider;
    assert contentDetailsManagerProvider != null;
    this.contentDetailsManagerProvider = contentDetailsManagerProvider;
    assert photoEditorConfiguratorProvider != null;
    this.photoEditorConfiguratorProvider = photoEditorConfiguratorProvider;
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    // Injecting into null fails fast, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's bus field is filled first, through the base fragment's injector.
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // Lazy fields do not call their provider here; the first get() does, and that value is kept
    // for later calls.
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
    // This provider is called right now, so whatever it does to build the presenter happens during
    // injection, and the field holds that instance directly.
    instance.presenter = contentPresenterProvider.get();
    instance.albumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenterProvider);
    instance.editProcessingManager = DoubleCheck.lazy(editProcessingManagerProvider);
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
    // Like the presenter, the configurator is fetched eagerly with get(), so the field is ready as
    // soon as injection returns.
    instance.photoEditorConfigurator = photoEditorConfiguratorProvider.get();
  }

  /**
   * Factory whose argument order matches the constructor, which is the order injectMembers needs
   * its providers in.
   */
  public static MembersInjector<ContentFragment> create(
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentPresenter> contentPresenterProvider,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider) {
    return new ContentFragment_MembersInjector(busProvider, userManagerProvider, albumRepositoryProvider, contentPresenterProvider, albumCreatorPresenterProvider, editProcessingManagerProvider, contentDetailsManagerProvider, photoEditorConfiguratorProvider);
  }

  /**
   * Each static helper sets one field exactly as injectMembers does, so lazy fields stay lazy
   * here.
   */
  public static void injectMUserManager(
      ContentFragment instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectAlbumRepository(
      ContentFragment instance, Provider<AlbumRepository> albumRepositoryProvider) {
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
  }

  /**
   * Eager, like injectMembers: the provider is called once, at the time of this call.
   */
  public static void injectPresenter(
      ContentFragment instance, Provider<IContentPresenter> contentPresenterProvider) {
    instance.presenter = contentPresenterProvider.get();
  }

  public static void injectAlbumCreatorPresenter(
      ContentFragment instance, Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider) {
    instance.albumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenterProvider);
  }

  public static void injectEditProcessingManager(
      ContentFragment instance, Provider<IEditProcessingManager> editProcessingManagerProvider) {
    instance.editProcessingManager = DoubleCheck.lazy(editProcessingManagerProvider);
  }

  public static void injectContentDetailsManager(
      ContentFragment instance, Provider<IContentDetailsManager> contentDetailsManagerProvider) {
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
  }

  /**
   * Eager, like injectMembers: the configurator is fetched from the provider at the time of this
   * call.
   */
  public static void injectMPhotoEditorConfigurator(
      ContentFragment instance, Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider) {
    instance.photoEditorConfigurator = photoEditorConfiguratorProvider.get();
  }
}
