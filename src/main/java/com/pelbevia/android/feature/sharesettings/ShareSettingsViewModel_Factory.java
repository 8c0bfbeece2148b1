/*
 * Builds ShareSettingsViewModel instances in two steps. First the constructor receives seven
 * dependencies taken from providers; then a members injector fills any injected fields on the new
 * object. Every call to get() repeats both steps, so nothing is cached here and each call returns
 * a distinct view model. The application object, user manager, album repository and four album
 * interactors are resolved at that moment, not when the factory is created.
 */
package com.pelbevia.android.feature.sharesettings;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.RemoveCollaboratorInteractor;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.UpdatePublicLinkSettingsInteractor;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShareSettingsViewModel_Factory implements Factory<ShareSettingsViewModel> {
  /**
   * This injector runs after construction, so any fields it injects are still null while the
   * ShareSettingsViewModel constructor executes.
   */
  private final MembersInjector<ShareSettingsViewModel> shareSettingsViewModelMembersInjector;

  private final Provider<PelbeviaApplication> applicationProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<GetAlbumInteractor> getAlbumInteractorProvider;

  private final Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider;

  private final Provider<UpdatePublicLinkSettingsInteractor>
      updatePublicLinkSettingsInteractorProvider;

  private final Provider<RemoveCollaboratorInteractor> removeCollaboratorInteractorProvider;

  public ShareSettingsViewModel_Factory(
      MembersInjector<ShareSettingsViewModel> shareSettingsViewModelMembersInjector,
      Provider<PelbeviaApplication> applicationProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider,
      Provider<UpdatePublicLinkSettingsInteractor> updatePublicLinkSettingsInteractorProvider,
      Provider<RemoveCollaboratorInteractor> removeCollaboratorInteractorProvider) {
    // Asserts take effect only when assertions are enabled. In a normal run a null provider is
    // kept and then fails with a NullPointerException when get() calls it.
    assert shareSettingsViewModelMembersInjector != null;
    this.shareSettingsViewModelMembersInjector = shareSettingsViewModelMembersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert getAlbumInteractorProvider != null;
    this.getAlbumInteractorProvider = getAlbumInteractorProvider;
    assert unshareAlbumInteractorProvider != null;
    this.unshareAlbumInteractorProvider = unshareAlbumInteractorProvider;
    assert updatePublicLinkSettingsInteractorProvider != null;
    this.updatePublicLinkSettingsInteractorProvider = updatePublicLinkSettingsInteractorProvider;
    assert removeCollaboratorInteractorProvider != null;
    this.removeCollaboratorInteractorProvider = removeCollaboratorInteractorProvider;
  }

  /**
   * Java evaluates the constructor arguments left to right, so the providers are queried in the
   * listed order before the view model exists. MembersInjectors.injectMembers then runs the
   * injector on that instance and returns the same object. Example: two get() calls create two
   * view models and call each provider twice, so unscoped dependencies differ between them while
   * scoped ones are shared.
   */
  @Override
  public ShareSettingsViewModel get() {
    return MembersInjectors.injectMembers(
        shareSettingsViewModelMembersInjector,
        new ShareSettingsViewModel(
            applicationProvider.get(),
            userManagerProvider.get(),
            albumRepositoryProvider.get(),
            getAlbumInteractorProvider.get(),
            unshareAlbumInteractorProvider.get(),
            updatePublicLinkSettingsInteractorProvider.get(),
            removeCollaboratorInteractorProvider.get()));
  }

  /**
   * Static entry point that returns the factory by its Factory interface. It only forwards its
   * eight arguments to the constructor, in the same order.
   */
  public static Factory<ShareSettingsViewModel> create(
      MembersInjector<ShareSettingsViewModel> shareSettingsViewModelMembersInjector,
      Provider<PelbeviaApplication> applicationProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider,
      Provider<UpdatePublicLinkSettingsInteractor> updatePublicLinkSettingsInteractorProvider,
      Provider<RemoveCollaboratorInteractor> removeCollaboratorInteractorProvider) {
    return new ShareSettingsViewModel_Factory(
        shareSettingsViewModelMembersInjector,
        applicationProvider,
        userManagerProvider,
        albumRepositoryProvider,
        getAlbumInteractorProvider,
        unshareAlbumInteractorProvider,
        updatePublicLinkSettingsInteractorProvider,
        removeCollaboratorInteractorProvider);
  }
}
