/*
 * Fills the injectable fields of an AlbumViewerAdapter from seven providers captured at
 * construction. injectMembers resolves the four interactors immediately and wraps the user manager
 * and the two repositories as Lazy, deferring their creation until the adapter first asks for
 * them. No superclass injector is called here, unlike the activity and fragment injectors.
 */
package com.pelbevia.android.feature.album.content;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.domain.interactor.album.AddTextcardInteractor;
import com.pelbevia.android.domain.interactor.album.ChangeContentPositionInteractor;
import com.pelbevia.android.domain.interactor.album.ChangeContentTextInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumViewerAdapter_MembersInjector
    implements MembersInjector<AlbumViewerAdapter> {
  private final Provider<IUserManager> userManagerProvider;

  private final Provider<ChangeContentPositionInteractor> changeContentPositionInteractorProvider;

  private final Provider<GetAlbumInteractor> getAlbumInteractorProvider;

  private final Provider<AddTextcardInteractor> addTextcardInteractorProvider;

  /**
   * Its result goes into the adapter field named changeTextcardInteractor, not one matching the
   * provider's type name.
   */
  private final Provider<ChangeContentTextInteractor> changeContentTextInteractorProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  public AlbumViewerAdapter_MembersInjector(
      Provider<IUserManager> userManagerProvider,
      Provider<ChangeContentPositionInteractor> changeContentPositionInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<AddTextcardInteractor> addTextcardInteractorProvider,
      Provider<ChangeContentTextInteractor> changeContentTextInteractorProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    // Assertions run only when enabled; otherwise null providers are stored unchecked.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert changeContentPositionInteractorProvider != null;
    this.changeContentPositionInteractorProvider = changeContentPositionInteractorProvider;
    assert getAlbumInteractorProvider != null;
    this.getAlbumInteractorProvider = getAlbumInteractorProvider;
    assert addTextcardInteractorProvider != null;
    this.addTextcardInteractorProvider = addTextcardInteractorProvider;
    assert changeContentTextInteractorProvider != null;
    this.changeContentTextInteractorProvider = changeContentTextInteractorProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
  }

  public static MembersInjector<AlbumViewerAdapter> create(
      Provider<IUserManager> userManagerProvider,
      Provider<ChangeContentPositionInteractor> changeContentPositionInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<AddTextcardInteractor> addTextcardInteractorProvider,
      Provider<ChangeContentTextInteractor> changeContentTextInteractorProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    // Forwards all seven providers, in the same order, to the constructor.
    return new AlbumViewerAdapter_MembersInjector(
        userManagerProvider,
        changeContentPositionInteractorProvider,
        getAlbumInteractorProvider,
        addTextcardInteractorProvider,
        changeContentTextInteractorProvider,
        contentRepositoryProvider,
        albumRepositoryProvider);
  }

  @Override
  public void injectMembers(AlbumViewerAdapter instance) {
    // Throws on a null adapter before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Lazy: the provider is called on the first get() of this wrapper, and the result is reused
    // after that.
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    // Eager: each of these four get() calls runs now, once per injection, so an unscoped provider
    // gives every adapter its own interactor.
    instance.changeContentPositionInteractor = changeContentPositionInteractorProvider.get();
    instance.getAlbumInteractor = getAlbumInteractorProvider.get();
    instance.addTextcardInteractor = addTextcardInteractorProvider.get();
    instance.changeTextcardInteractor = changeContentTextInteractorProvider.get();
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    // contentRepository and albumRepository are deferred the same way as userManager, each with
    // its own cache.
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
  }
}
