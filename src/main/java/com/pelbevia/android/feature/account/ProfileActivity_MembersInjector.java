/*
 * Fills the injectable fields of a ProfileActivity from seven providers. injectMembers first
 * passes the inherited fields to the base-activity and navigation-activity injectors, then sets
 * this class's own fields. The presenter is fetched at once, while the user manager, social import
 * manager, auth repository and user preferences manager are wrapped with DoubleCheck.lazy: each is
 * created on its first get() and the same instance is returned after that. The user manager, auth
 * repository, user preferences and tracker providers feed both the inherited and the local fields.
 * The static inject methods each set a single field.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.feature.common.NavigationActivity_MembersInjector;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ISettingsPresenter> settingsPresenterProvider;

  private final Provider<ISocialImportManager> socialImportManagerProvider;

  /**
   * The asserts run only when JVM assertions are enabled; otherwise a null provider is stored and
   * fails at its first use.
   */
  public ProfileActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISettingsPresenter> settingsPresenterProvider,
      Provider<ISocialImportManager> socialImportManagerProvider) {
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
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert socialImportManagerProvider != null;
    this.socialImportManagerProvider = socialImportManagerProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ProfileActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISettingsPresenter> settingsPresenterProvider,
      Provider<ISocialImportManager> socialImportManagerProvider) {
    return new ProfileActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider,
        settingsPresenterProvider,
        socialImportManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // A null target fails at once with an explicit message, before any field is touched.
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
    // The tracker provider is applied a second time, through the navigation-level injector.
    NavigationActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    // Fetched at once, so ProfileActivity.onPause can call the presenter without a get().
    instance.presenter = settingsPresenterProvider.get();
    // DoubleCheck.lazy calls the provider once, on the first get(), and keeps that instance for
    // this activity.
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.socialImportManager = DoubleCheck.lazy(socialImportManagerProvider);
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  /**
   * Sets one field; the provider's get() is called at this point.
   */
  public static void injectPresenter(
      ProfileActivity instance, Provider<ISettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMUserManager(
      ProfileActivity instance, Provider<IUserManager> mUserManagerProvider) {
    instance.userManager = DoubleCheck.lazy(mUserManagerProvider);
  }

  public static void injectSocialImportManager(
      ProfileActivity instance, Provider<ISocialImportManager> socialImportManagerProvider) {
    instance.socialImportManager = DoubleCheck.lazy(socialImportManagerProvider);
  }

  public static void injectAuthRepository(
      ProfileActivity instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }

  public static void injectMUserPreferencesManager(
      ProfileActivity instance,
      Provider<IUserPreferencesManager> mUserPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(mUserPreferencesManagerProvider);
  }
}
