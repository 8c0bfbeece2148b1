/*
 * Fills the five lazily resolved fields that FlickrAuthActivity inherits from BaseActivity, since
 * the activity declares none of its own. It assigns them directly rather than through
 * BaseActivity_MembersInjector's static methods. This works because both classes are in
 * BaseActivity's package and the fields are package-private. The outcome is the same as in the
 * other screens: one new Lazy per field, each calling its provider only on first get().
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

public final class FlickrAuthActivity_MembersInjector implements MembersInjector<FlickrAuthActivity> {
  /**
   * Providers are kept for every later injection; none is called here.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public FlickrAuthActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // These checks run only when assertions are enabled; a null provider otherwise fails on the
    // wrapper's first get().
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

  public static MembersInjector<FlickrAuthActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new FlickrAuthActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider);
  }

  @Override
  public void injectMembers(FlickrAuthActivity instance) {
    // A null target throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running injection twice on one activity leaves only the second set of wrappers, dropping any
    // object the first set had already built.
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.premiumNotificationHelper = DoubleCheck.lazy(premiumNotificationHelperProvider);
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }
}
