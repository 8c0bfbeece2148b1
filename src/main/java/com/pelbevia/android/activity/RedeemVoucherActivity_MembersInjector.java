/*
 * Fills the dependency fields of a RedeemVoucherActivity from five Dagger providers. The
 * constructor, or create, stores the providers once. Each injectMembers call then wraps every
 * provider in its own DoubleCheck lazy holder and assigns it to the matching field, so nothing is
 * built until the activity first calls get() on that field. The injector keeps no per-activity
 * state, so one instance can inject many activities, and each activity gets separate holders.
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

public final class RedeemVoucherActivity_MembersInjector implements MembersInjector<RedeemVoucherActivity> {
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RedeemVoucherActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // These are assert statements, so they run only when assertions are enabled; otherwise a null
    // provider is stored as is.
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
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static MembersInjector<RedeemVoucherActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RedeemVoucherActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider);
  }

  @Override
  public void injectMembers(RedeemVoucherActivity instance) {
    // Fails with a clear message before any field is touched, so a null activity is never partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy calls the provider at most once, on the first get(), and returns the cached
    // object afterwards, locking so that concurrent first calls still share one instance.
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.premiumNotificationHelper = DoubleCheck.lazy(premiumNotificationHelperProvider);
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }
}
