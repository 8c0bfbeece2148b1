/*
 * Fills the four injected fields of a SplashPresenter by calling each provider's get() at
 * injection time and assigning the result. injectMembers sets all four in one go after a null
 * check, while the four static helpers each set a single field. SplashPresenter's own constructor
 * asks the app component to inject it.
 */
package com.pelbevia.android.feature.splash;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.domain.interactor.auth.SoftLoginInteractor;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  /**
   * Kept unresolved, so no dependency is built until injection.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<SoftLoginInteractor> softLoginInteractorProvider;

  public SplashPresenter_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<SoftLoginInteractor> softLoginInteractorProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider passes and
    // throws on its first get().
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert softLoginInteractorProvider != null;
    this.softLoginInteractorProvider = softLoginInteractorProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<SoftLoginInteractor> softLoginInteractorProvider) {
    return new SplashPresenter_MembersInjector(
        authRepositoryProvider,
        userManagerProvider,
        userPreferencesManagerProvider,
        softLoginInteractorProvider);
  }

  /**
   * A null presenter throws before any provider is queried. Each get() runs per call, so injecting
   * two presenters with an unscoped provider gives each its own instance, while a scoped provider
   * hands both the same object.
   */
  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authRepository = authRepositoryProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
    instance.softLoginInteractor = softLoginInteractorProvider.get();
  }

  /**
   * Static single-field helper. Like the three below it, it calls get() every time it is invoked
   * rather than caching.
   */
  public static void injectAuthRepository(
      SplashPresenter instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = authRepositoryProvider.get();
  }

  public static void injectUserManager(
      SplashPresenter instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserPreferencesManager(
      SplashPresenter instance, Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  public static void injectSoftLoginInteractor(
      SplashPresenter instance, Provider<SoftLoginInteractor> softLoginInteractorProvider) {
    instance.softLoginInteractor = softLoginInteractorProvider.get();
  }
}
