/*
 * Injects the five lazily resolved dependencies of BaseActivity. Each wrapper is created at
 * injection, but no provider is called then. Each object is built on the first get() of its
 * wrapper, for example the TrackerManager in onResume. ContentPickerActivity's injector reuses the
 * static methods, so the base fields of that screen are filled in the same way.
 */
package com.pelbevia.android.activity;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills BaseActivity's fields with lazy wrappers. The static injectors are what subclass injectors
 * in other packages call; their names follow the subclass injectors that use them.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Providers are held for the injector's lifetime and handed to a new Lazy on every injection.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public BaseActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // These checks run only when assertions are enabled; a null provider otherwise fails later, on
    // the wrapper's first get().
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
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new BaseActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target throws before any wrapper is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a separate wrapper on each injection. Two activities therefore resolve their
    // own Lazy, and whether they share an object depends only on the provider.
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.premiumNotificationHelper = DoubleCheck.lazy(premiumNotificationHelperProvider);
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }

  /**
   * Each static injector replaces the field with a new Lazy over the given provider; an object
   * cached by an earlier wrapper is not carried over.
   */
  public static void injectMTrackerManager(
      BaseActivity instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  public static void injectMUserPreferencesManager(
      BaseActivity instance, Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  public static void injectMUserManager(
      BaseActivity instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectPremiumNotificationHelper(
      BaseActivity instance, Provider<PremiumNotificationHelper> premiumNotificationHelperProvider) {
    instance.premiumNotificationHelper = DoubleCheck.lazy(premiumNotificationHelperProvider);
  }

  public static void injectAuthRepository(
      BaseActivity instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }
}
