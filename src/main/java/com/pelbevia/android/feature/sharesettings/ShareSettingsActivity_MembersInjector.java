/*
 * Holds the five providers for the dependencies BaseActivity declares. When asked to inject a
 * ShareSettingsActivity, it passes each provider, together with the activity, to the matching
 * static helper of BaseActivity_MembersInjector. No field is assigned in this class, so the whole
 * job is delegated to those helpers. Callers build the injector through create or the constructor,
 * which take the providers in one fixed order.
 */
package com.pelbevia.android.feature.sharesettings;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the fields ShareSettingsActivity inherits from BaseActivity, each with its own lazy wrapper.
 */
public final class ShareSettingsActivity_MembersInjector implements MembersInjector<ShareSettingsActivity> {
  /**
   * Providers are stored unresolved, so building this injector creates none of the dependencies.
   * The helpers called from injectMembers decide when a value is produced.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ShareSettingsActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // Java asserts run only when assertions are enabled. In a normal run, a null provider is
    // stored as is rather than rejected here.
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
   * Static entry point that only forwards to the constructor. It returns the injector by its
   * MembersInjector type, so callers depend on the interface alone.
   */
  public static MembersInjector<ShareSettingsActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ShareSettingsActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider);
  }

  /**
   * A null activity is rejected before any helper runs, so a failed call leaves no inherited field
   * set. Each helper then receives the same instance with a different provider.
   */
  @Override
  public void injectMembers(ShareSettingsActivity instance) {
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
