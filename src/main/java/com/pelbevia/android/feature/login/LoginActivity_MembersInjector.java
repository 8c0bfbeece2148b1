/*
 * Fills a LoginActivity's injected fields from six providers captured at construction. Each
 * injectMembers call first sets the BaseActivity fields through BaseActivity_MembersInjector, then
 * this class's own presenter and preferences fields. The static inject methods set a single field
 * each, for callers that inject one member at a time.
 */
package com.pelbevia.android.feature.login;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<TrackerManager> trackerManagerProvider;
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<IUserManager> userManagerProvider;
  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<ILoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ILoginPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and only surfaces when that provider is used.
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert premiumNotificationHelperProvider != null;
    this.premiumNotificationHelperProvider = premiumNotificationHelperProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ILoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, so they are in place before the subclass fields are
    // assigned.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(
        instance, userPreferencesManagerProvider);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManagerProvider);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelperProvider);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider);
    // The presenter is resolved eagerly, so its provider's get runs once per injected activity,
    // while the preferences manager is wrapped by DoubleCheck.lazy and resolved on its first get,
    // then cached.
    instance.presenter = presenterProvider.get();
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  /**
   * Sets only the presenter, calling the provider's get immediately.
   */
  public static void injectPresenter(
      LoginActivity instance, Provider<ILoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the preferences field; the wrapping Lazy defers the provider call until first use.
   */
  public static void injectUserPreferencesManager(
      LoginActivity instance, Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }
}
