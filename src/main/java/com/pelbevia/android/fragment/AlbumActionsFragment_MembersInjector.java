/*
 * Sets the injectable fields of AlbumActionsFragment from providers supplied at construction, one
 * provider per field. injectMembers fills all fields at once, and each static inject method fills
 * a single field from a given provider. The bus and the album repository are wrapped as lazies, so
 * their providers are not called during injection. Every interactor is resolved right away with
 * get(). The fragment's onCreate relies on injection completing before any action method touches
 * these fields.
 */
package com.pelbevia.android.fragment;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.interactor.album.ChangeAlbumSortingInteractor;
import com.pelbevia.android.domain.interactor.album.DeleteAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.LeaveAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.ShareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds nine providers and copies them into the matching fragment fields.
 */
public final class AlbumActionsFragment_MembersInjector implements MembersInjector<AlbumActionsFragment> {
  /**
   * Feeds mBus, a field the fragment inherits rather than declares.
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

  public AlbumActionsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<EditAlbumInteractor> editAlbumInteractorProvider,
      Provider<DeleteAlbumInteractor> deleteAlbumInteractorProvider,
      Provider<LeaveAlbumInteractor> leaveAlbumInteractorProvider,
      Provider<ShareAlbumInteractor> shareAlbumInteractorProvider,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider,
      Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently.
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
  }

  /**
   * Factory that forwards to the constructor. Its arguments must stay in the same order as the
   * constructor parameters, because all nine are providers of different types passed by position.
   */
  public static MembersInjector<AlbumActionsFragment> create(
      Provider<Bus> busProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<EditAlbumInteractor> editAlbumInteractorProvider,
      Provider<DeleteAlbumInteractor> deleteAlbumInteractorProvider,
      Provider<LeaveAlbumInteractor> leaveAlbumInteractorProvider,
      Provider<ShareAlbumInteractor> shareAlbumInteractorProvider,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider,
      Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider) {
    return new AlbumActionsFragment_MembersInjector(
      busProvider,
      albumRepositoryProvider,
      editAlbumInteractorProvider,
      deleteAlbumInteractorProvider,
      leaveAlbumInteractorProvider,
      shareAlbumInteractorProvider,
      unshareAlbumInteractorProvider,
      changeAlbumSortingInteractorProvider,
      getAlbumInteractorProvider);
  }

  @Override
  public void injectMembers(AlbumActionsFragment instance) {
    // Failing fast here gives a clear message instead of an error on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy defers the provider call until the first get() and then returns the same
    // instance on every later get() of that lazy.
    instance.mBus = DoubleCheck.lazy(busProvider);
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
    // Unlike the two lazy fields, each interactor provider is called now, so creating an
    // interactor happens during injection.
    instance.editAlbumInteractor = editAlbumInteractorProvider.get();
    instance.deleteAlbumInteractor = deleteAlbumInteractorProvider.get();
    instance.leaveAlbumInteractor = leaveAlbumInteractorProvider.get();
    instance.shareAlbumInteractor = shareAlbumInteractorProvider.get();
    instance.unshareAlbumInteractor = unshareAlbumInteractorProvider.get();
    instance.changeAlbumSortingInteractor = changeAlbumSortingInteractorProvider.get();
    instance.getAlbumInteractor = getAlbumInteractorProvider.get();
  }

  /**
   * Each static method sets one field the same way injectMembers does. There is none for mBus,
   * whose field comes from the base class.
   */
  public static void injectAlbumRepository(
      AlbumActionsFragment instance, Provider<AlbumRepository> albumRepositoryProvider) {
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
  }

  public static void injectEditAlbumInteractor(
      AlbumActionsFragment instance, Provider<EditAlbumInteractor> editAlbumInteractorProvider) {
    instance.editAlbumInteractor = editAlbumInteractorProvider.get();
  }

  public static void injectDeleteAlbumInteractor(
      AlbumActionsFragment instance,
      Provider<DeleteAlbumInteractor> deleteAlbumInteractorProvider) {
    instance.deleteAlbumInteractor = deleteAlbumInteractorProvider.get();
  }

  public static void injectLeaveAlbumInteractor(
      AlbumActionsFragment instance,
      Provider<LeaveAlbumInteractor> leaveAlbumInteractorProvider) {
    instance.leaveAlbumInteractor = leaveAlbumInteractorProvider.get();
  }

  public static void injectShareAlbumInteractor(
      AlbumActionsFragment instance,
      Provider<ShareAlbumInteractor> shareAlbumInteractorProvider) {
    instance.shareAlbumInteractor = shareAlbumInteractorProvider.get();
  }

  public static void injectUnshareAlbumInteractor(
      AlbumActionsFragment instance,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider) {
    instance.unshareAlbumInteractor = unshareAlbumInteractorProvider.get();
  }

  public static void injectChangeAlbumSortingInteractor(
      AlbumActionsFragment instance,
      Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractorProvider) {
    instance.changeAlbumSortingInteractor = changeAlbumSortingInteractorProvider.get();
  }

  public static void injectGetAlbumInteractor(
      AlbumActionsFragment instance, Provider<GetAlbumInteractor> getAlbumInteractorProvider) {
    // Called eagerly like the other interactor setters, so the fragment receives one instance per
    // injection.
    instance.getAlbumInteractor = getAlbumInteractorProvider.get();
  }
}
