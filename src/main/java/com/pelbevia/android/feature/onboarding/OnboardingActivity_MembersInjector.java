/*
 * Injects an OnboardingActivity in two layers. First, the five fields it inherits from
 * BaseActivity are set through BaseActivity_MembersInjector's static helpers, which receive the
 * providers themselves. Then the activity's own presenter field is set. The presenter is requested
 * through the IOnboardingActivityPresenter interface, so the implementation that arrives depends
 * on the binding in the component.
 */
package com.pelbevia.android.feature.onboarding;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IOnboardingActivityPresenter> presenterProvider;

  public OnboardingActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IOnboardingActivityPresenter> presenterProvider) {
    // These asserts fire only with JVM assertions on. With them off, a null provider is caught
    // later, when get() is called on it.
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
   * Builds a new injector from the same six providers, in the same order the constructor expects.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IOnboardingActivityPresenter> presenterProvider) {
    return new OnboardingActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // A null instance is rejected here with a message naming the cause, before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written first, in this order. If one provider throws, the fields after
    // it are never written, including the presenter.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(
        instance, userPreferencesManagerProvider);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManagerProvider);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelperProvider);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider);
    // Performs the same assignment as injectPresenter, written inline.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the inherited fields alone.
   */
  public static void injectPresenter(
      OnboardingActivity instance, Provider<IOnboardingActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
