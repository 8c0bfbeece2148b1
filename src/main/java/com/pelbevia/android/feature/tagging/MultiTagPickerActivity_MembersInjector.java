/*
 * Holds the five providers for the dependencies BaseActivity declares. On injection, it hands each
 * provider, with the activity, to the matching BaseActivity_MembersInjector helper. The activity's
 * onCreate asks the app component to inject it right after super.onCreate and before setting its
 * content view. The providers arrive through create or the constructor in one fixed order.
 */
package com.pelbevia.android.feature.tagging;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's inherited BaseActivity fields; it has no fields of its own.
 */
public final class MultiTagPickerActivity_MembersInjector
    implements MembersInjector<MultiTagPickerActivity> {
  /**
   * Stored unresolved, so building this injector creates none of the five dependencies.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public MultiTagPickerActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // Asserts run only when assertions are enabled. Without them a null provider is kept here and
    // reaches the helper unchanged.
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
   * Static entry point that forwards to the constructor and exposes the result only as a
   * MembersInjector.
   */
  public static MembersInjector<MultiTagPickerActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new MultiTagPickerActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider);
  }

  /**
   * A null activity is rejected with a NullPointerException before any helper runs, so a failed
   * call sets no inherited field. The helpers receive providers, not values, so
   * BaseActivity_MembersInjector decides when each dependency is created.
   */
  @Override
  public void injectMembers(MultiTagPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(
        instance, userPreferencesManagerProvider);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManagerProvider);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelperProvider);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider);
  }
}
