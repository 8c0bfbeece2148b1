/*
 * Dagger factory for LogoutPresenter that holds one provider per constructor argument. It builds a
 * new presenter on every get(), asking each provider for its value at that moment rather than when
 * the factory is built.
 */
package com.pelbevia.android.feature.logout;

import com.pelbevia.android.domain.interactor.auth.LogoutInteractor;
import com.pelbevia.android.domain.interactor.upload.PauseUploadManagerInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  private final Provider<PauseUploadManagerInteractor> pauseUploadManagerInteractorProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  public LogoutPresenter_Factory(
      Provider<PauseUploadManagerInteractor> pauseUploadManagerInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider
    // surfaces later as a NullPointerException in get().
    assert pauseUploadManagerInteractorProvider != null;
    this.pauseUploadManagerInteractorProvider = pauseUploadManagerInteractorProvider;
    assert logoutInteractorProvider != null;
    this.logoutInteractorProvider = logoutInteractorProvider;
  }

  @Override
  public LogoutPresenter get() {
    // Arguments follow the constructor order: the pause interactor first, then the logout
    // interactor.
    return new LogoutPresenter(
        pauseUploadManagerInteractorProvider.get(), logoutInteractorProvider.get());
  }

  public static Factory<LogoutPresenter> create(
      Provider<PauseUploadManagerInteractor> pauseUploadManagerInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    return new LogoutPresenter_Factory(
        pauseUploadManagerInteractorProvider, logoutInteractorProvider);
  }

  /**
   * Builds a presenter from ready instances and skips the providers entirely.
   */
  public static LogoutPresenter newLogoutPresenter(
      PauseUploadManagerInteractor pauseUploadManagerInteractor,
      LogoutInteractor logoutInteractor) {
    return new LogoutPresenter(pauseUploadManagerInteractor, logoutInteractor);
  }
}
