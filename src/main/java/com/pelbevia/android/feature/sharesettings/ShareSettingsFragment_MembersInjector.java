/*
 * Injects a ShareSettingsFragment in three layers. BaseFragment_MembersInjector fills the event
 * bus field, and AlbumActionsFragment_MembersInjector fills the album repository and seven album
 * interactor fields. The fragment's own viewModelFactory field is set directly here. The ten
 * providers arrive through create or the constructor in a fixed order and stay unresolved until
 * injectMembers runs. Only viewModelFactory is wrapped lazily in this file, so its factory is
 * built on first use rather than at injection time.
 */
package com.pelbevia.android.feature.sharesettings;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.interactor.album.ChangeAlbumSortingInteractor;
import com.pelbevia.android.domain.interactor.album.DeleteAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.LeaveAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.ShareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor;
import com.pelbevia.android.feature.common.ViewModelFactory;
import com.pelbevia.android.fragment.AlbumActionsFragment_MembersInjector;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ShareSettingsFragment_MembersInjector implements MembersInjector<ShareSettingsFragment> {
  /**
   * There are ten providers, one per injected field. Each is handed on unresolved, so no
   * dependency exists merely because this injector was built.
   */
  private final Provider<Bus> busProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<EditAlbumInteractor> editAlbumInteractorProvider;

  private final Provider<DeleteAlbumInteractor> deleteAlbumInteractorProvider;

  private final Provider<LeaveAlbumInteractor> leaveAlbumInteractorProvider;

  private final Provider<ShareAlbumInteractor> shareAlbumInteractorProvider;

  private final Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider;

  private final Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractorProvider;

  private final Provider<GetAlbumInteractor> getAlbumInteractorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ShareSettingsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<EditAlbumInteractor> editAlbumInteractorProvider,
      Provider<DeleteAlbumInteractor> deleteAlbumInteractorProvider,
      Provider<LeaveAlbumInteractor> leaveAlbumInteractorProvider,
      Provider<ShareAlbumInteractor> shareAlbumInteractorProvider,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider,
      Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise, a null provider is stored
    // without any check.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert editAlbumInteractorProvider != null;
    this.editAlbumInteractorProvider = editAlbumInteractorProvider;
    assert deleteAlbumInteractorProvider != null;
    this.deleteAlbumInteractorProvider = deleteAlbumInteractorProvider;
    assert leaveAlbumInteractorProvider != null;
    this.leaveAlbumInteractorProvider = leaveAlbumInteractorProvider;
    assert shareAlbumInteractorProvider != null;
    this.shareAlbumInteractorProvider = shareAlbumInteractorProvider;
    assert unshareAlbumInteractorProvider != null;
    this.unshareAlbumInteractorProvider = unshareAlbumInteractorProvider;
    assert changeAlbumSortingInteractorProvider != null;
    this.changeAlbumSortingInteractorProvider = changeAlbumSortingInteractorProvider;
    assert getAlbumInteractorProvider != null;
    this.getAlbumInteractorProvider = getAlbumInteractorProvider;
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Forwards to the constructor and returns the injector by its interface type. The ten arguments
   * line up with the constructor's parameters by position.
   */
  public static MembersInjector<ShareSettingsFragment> create(
      Provider<Bus> busProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<EditAlbumInteractor> editAlbumInteractorProvider,
      Provider<DeleteAlbumInteractor> deleteAlbumInteractorProvider,
      Provider<LeaveAlbumInteractor> leaveAlbumInteractorProvider,
      Provider<ShareAlbumInteractor> shareAlbumInteractorProvider,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider,
      Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ShareSettingsFragment_MembersInjector(
        busProvider,
        albumRepositoryProvider,
        editAlbumInteractorProvider,
        deleteAlbumInteractorProvider,
        leaveAlbumInteractorProvider,
        shareAlbumInteractorProvider,
        unshareAlbumInteractorProvider,
        changeAlbumSortingInteractorProvider,
        getAlbumInteractorProvider,
        viewModelFactoryProvider);
  }

  /**
   * A null fragment is rejected before any field is touched. Inherited fields are filled before
   * the fragment's own one, and both helper classes receive this same instance, so all three
   * layers end up on one object.
   */
  @Override
  public void injectMembers(ShareSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    AlbumActionsFragment_MembersInjector.injectAlbumRepository(instance, albumRepositoryProvider);
    AlbumActionsFragment_MembersInjector.injectEditAlbumInteractor(instance, editAlbumInteractorProvider);
    AlbumActionsFragment_MembersInjector.injectDeleteAlbumInteractor(instance, deleteAlbumInteractorProvider);
    AlbumActionsFragment_MembersInjector.injectLeaveAlbumInteractor(instance, leaveAlbumInteractorProvider);
    AlbumActionsFragment_MembersInjector.injectShareAlbumInteractor(instance, shareAlbumInteractorProvider);
    AlbumActionsFragment_MembersInjector.injectUnshareAlbumInteractor(instance, unshareAlbumInteractorProvider);
    AlbumActionsFragment_MembersInjector.injectChangeAlbumSortingInteractor(instance, changeAlbumSortingInteractorProvider);
    AlbumActionsFragment_MembersInjector.injectGetAlbumInteractor(instance, getAlbumInteractorProvider);
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() at most once and caches the
    // result under a lock. For example, two reads of viewModelFactory.get() return the same
    // ViewModelFactory, and the provider's get() ran only for the first.
    instance.viewModelFactory = DoubleCheck.lazy(viewModelFactoryProvider);
  }

  /**
   * Static form of the same assignment, for filling only viewModelFactory on a given fragment.
   * Each call wraps the provider anew, so calling it twice replaces the cached Lazy, and a later
   * get() asks the provider again.
   */
  public static void injectViewModelFactory(
      ShareSettingsFragment instance, Provider<ViewModelFactory> viewModelFactoryProvider) {
    instance.viewModelFactory = DoubleCheck.lazy(viewModelFactoryProvider);
  }
}
