/*
 * Fills the injectable fields of an AlbumViewerFragment from twelve providers that it holds from
 * construction on. injectMembers first hands the bus to the base-fragment injector and the album
 * repository and album interactors to the album-actions injector. It then sets four fields of the
 * fragment itself, each as a lazily resolved wrapper. The albumRepository provider is used twice:
 * once by the album-actions injector and once wrapped for the fragment's own field.
 */
package com.pelbevia.android.feature.album.content;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.domain.interactor.album.ChangeAlbumSortingInteractor;
import com.pelbevia.android.domain.interactor.album.DeleteAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.LeaveAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.ShareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor;
import com.pelbevia.android.fragment.AlbumActionsFragment_MembersInjector;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumViewerFragment_MembersInjector implements MembersInjector<AlbumViewerFragment> {
  /**
   * One provider per injected dependency; none is resolved here, only when injectMembers or a lazy
   * wrapper asks for it.
   */
  private final Provider<Bus> bus;

  private final Provider<AlbumRepository> albumRepository;

  private final Provider<EditAlbumInteractor> editAlbumInteractor;

  private final Provider<DeleteAlbumInteractor> deleteAlbumInteractor;

  private final Provider<LeaveAlbumInteractor> leaveAlbumInteractor;

  private final Provider<ShareAlbumInteractor> shareAlbumInteractor;

  private final Provider<UnshareAlbumInteractor> unshareAlbumInteractor;

  private final Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractor;

  private final Provider<GetAlbumInteractor> getAlbumInteractor;

  private final Provider<IContentManager> contentManager;

  private final Provider<ContentRepository> contentRepository;

  private final Provider<IUserManager> userManager;

  public AlbumViewerFragment_MembersInjector(
      Provider<Bus> bus,
      Provider<AlbumRepository> albumRepository,
      Provider<EditAlbumInteractor> editAlbumInteractor,
      Provider<DeleteAlbumInteractor> deleteAlbumInteractor,
      Provider<LeaveAlbumInteractor> leaveAlbumInteractor,
      Provider<ShareAlbumInteractor> shareAlbumInteractor,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractor,
      Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractor,
      Provider<GetAlbumInteractor> getAlbumInteractor,
      Provider<IContentManager> contentManager,
      Provider<ContentRepository> contentRepository,
      Provider<IUserManager> userManager) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert bus != null;
    this.bus = bus;
    assert albumRepository != null;
    this.albumRepository = albumRepository;
    assert editAlbumInteractor != null;
    this.editAlbumInteractor = editAlbumInteractor;
    assert deleteAlbumInteractor != null;
    this.deleteAlbumInteractor = deleteAlbumInteractor;
    assert leaveAlbumInteractor != null;
    this.leaveAlbumInteractor = leaveAlbumInteractor;
    assert shareAlbumInteractor != null;
    this.shareAlbumInteractor = shareAlbumInteractor;
    assert unshareAlbumInteractor != null;
    this.unshareAlbumInteractor = unshareAlbumInteractor;
    assert changeAlbumSortingInteractor != null;
    this.changeAlbumSortingInteractor = changeAlbumSortingInteractor;
    assert getAlbumInteractor != null;
    this.getAlbumInteractor = getAlbumInteractor;
    assert contentManager != null;
    this.contentManager = contentManager;
    assert contentRepository != null;
    this.contentRepository = contentRepository;
    assert userManager != null;
    this.userManager = userManager;
  }

  /**
   * Static factory taking the same twelve providers in the same order as the constructor, so
   * callers must keep that order when passing them.
   */
  public static MembersInjector<AlbumViewerFragment> create(
      Provider<Bus> bus,
      Provider<AlbumRepository> albumRepository,
      Provider<EditAlbumInteractor> editAlbumInteractor,
      Provider<DeleteAlbumInteractor> deleteAlbumInteractor,
      Provider<LeaveAlbumInteractor> leaveAlbumInteractor,
      Provider<ShareAlbumInteractor> shareAlbumInteractor,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractor,
      Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractor,
      Provider<GetAlbumInteractor> getAlbumInteractor,
      Provider<IContentManager> contentManager,
      Provider<ContentRepository> contentRepository,
      Provider<IUserManager> userManager) {
    return new AlbumViewerFragment_MembersInjector(
        bus,
        albumRepository,
        editAlbumInteractor,
        deleteAlbumInteractor,
        leaveAlbumInteractor,
        shareAlbumInteractor,
        unshareAlbumInteractor,
        changeAlbumSortingInteractor,
        getAlbumInteractor,
        contentManager,
        contentRepository,
        userManager);
  }

  @Override
  public void injectMembers(AlbumViewerFragment instance) {
    // Rejects a null target before any field is written, so no partial injection happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first: the base fragment's bus, then the album-actions fields,
    // and only then the fragment's own fields.
    BaseFragment_MembersInjector.injectMBus(instance, bus);
    AlbumActionsFragment_MembersInjector.injectAlbumRepository(instance, albumRepository);
    AlbumActionsFragment_MembersInjector.injectEditAlbumInteractor(instance, editAlbumInteractor);
    AlbumActionsFragment_MembersInjector.injectDeleteAlbumInteractor(
        instance, deleteAlbumInteractor);
    AlbumActionsFragment_MembersInjector.injectLeaveAlbumInteractor(instance, leaveAlbumInteractor);
    AlbumActionsFragment_MembersInjector.injectShareAlbumInteractor(instance, shareAlbumInteractor);
    AlbumActionsFragment_MembersInjector.injectUnshareAlbumInteractor(
        instance, unshareAlbumInteractor);
    AlbumActionsFragment_MembersInjector.injectChangeAlbumSortingInteractor(
        instance, changeAlbumSortingInteractor);
    AlbumActionsFragment_MembersInjector.injectGetAlbumInteractor(instance, getAlbumInteractor);
    // DoubleCheck.lazy wraps the provider so that its get() runs on the first Lazy.get() only and
    // the result is cached. Each injectMembers call builds new wrappers, so two fragments never
    // share that cache.
    instance.contentManager = DoubleCheck.lazy(contentManager);
    instance.contentRepository = DoubleCheck.lazy(contentRepository);
    // The same albumRepository provider already went to the album-actions injector above. This
    // second wrapper resolves it on its own first use.
    instance.albumRepository = DoubleCheck.lazy(albumRepository);
    instance.userManager = DoubleCheck.lazy(userManager);
  }
}
