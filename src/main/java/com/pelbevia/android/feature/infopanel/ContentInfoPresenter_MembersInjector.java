/*
 * Supplies a ContentInfoPresenter's five Lazy dependency fields from Dagger providers.
 * injectMembers sets all of them at once, while each static inject method sets a single field.
 * Every field is wrapped with DoubleCheck.lazy, so a provider is called at most once per Lazy, on
 * its first get(), and that instance is then reused.
 */
package com.pelbevia.android.feature.infopanel;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContentInfoPresenter_MembersInjector
    implements MembersInjector<ContentInfoPresenter> {
  /**
   * Providers are held rather than instances, so nothing is created until a presenter's Lazy is
   * first read.
   */
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<IContentDetailsManager> contentDetailsManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IEditContentManager> editContentManagerProvider;

  public ContentInfoPresenter_MembersInjector(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IEditContentManager> editContentManagerProvider) {
    // These checks run only when Java assertions are enabled.
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert contentDetailsManagerProvider != null;
    this.contentDetailsManagerProvider = contentDetailsManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert editContentManagerProvider != null;
    this.editContentManagerProvider = editContentManagerProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the injector through the MembersInjector
   * interface.
   */
  public static MembersInjector<ContentInfoPresenter> create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IEditContentManager> editContentManagerProvider) {
    return new ContentInfoPresenter_MembersInjector(
        contentRepositoryProvider,
        albumRepositoryProvider,
        contentDetailsManagerProvider,
        userManagerProvider,
        editContentManagerProvider);
  }

  /**
   * A null instance is rejected with NullPointerException. Each call builds new Lazy wrappers, so
   * injecting the same presenter twice replaces any instances cached earlier with fresh,
   * unresolved ones.
   */
  @Override
  public void injectMembers(ContentInfoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.editContentManager = DoubleCheck.lazy(editContentManagerProvider);
  }

  /**
   * Sets only contentRepository and needs no injector instance. A null instance throws
   * NullPointerException on the field write.
   */
  public static void injectContentRepository(
      ContentInfoPresenter instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectAlbumRepository(
      ContentInfoPresenter instance, Provider<AlbumRepository> albumRepositoryProvider) {
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
  }

  public static void injectMContentDetailsManager(
      ContentInfoPresenter instance, Provider<IContentDetailsManager> contentDetailsManagerProvider) {
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
  }

  public static void injectMUserManager(
      ContentInfoPresenter instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectMEditContentManager(
      ContentInfoPresenter instance, Provider<IEditContentManager> editContentManagerProvider) {
    instance.editContentManager = DoubleCheck.lazy(editContentManagerProvider);
  }
}
