/*
 * Fills the dependency fields of an OnboardingManualUploadActivity from six providers. Five go to
 * BaseActivity_MembersInjector's helpers for the fields inherited from BaseActivity. The presenter
 * is resolved eagerly with Provider.get() and stored directly, unlike the Lazy handles of the auto
 * upload injector, so it exists as soon as injection returns. The static injectPresenter sets only
 * that one field and leaves the base fields as they are.
 */
package com.pelbevia.android.feature.onboarding.manualupload;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.feature.onboarding.IOnboardingActivityPresenter;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingManualUploadActivity_MembersInjector implements MembersInjector<OnboardingManualUploadActivity> {
  private final Provider<TrackerManager> trackerManager;

  private final Provider<IUserPreferencesManager> userPreferencesManager;

  private final Provider<IUserManager> userManager;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelper;

  private final Provider<AuthRepository> authRepository;

  private final Provider<IOnboardingActivityPresenter> presenterProvider;

  public OnboardingManualUploadActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IOnboardingActivityPresenter> presenterProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise they fail at
    // injection time.
    assert trackerManagerProvider != null;
    this.trackerManager = trackerManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManager = userPreferencesManagerProvider;
    assert userManagerProvider != null;
    this.userManager = userManagerProvider;
    assert premiumNotificationHelperProvider != null;
    this.premiumNotificationHelper = premiumNotificationHelperProvider;
    assert authRepositoryProvider != null;
    this.authRepository = authRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Creates a new injector per call around the given providers; none of them is asked for a value
   * until injectMembers runs.
   */
  public static MembersInjector<OnboardingManualUploadActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IOnboardingActivityPresenter> presenterProvider) {
    return new OnboardingManualUploadActivity_MembersInjector(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingManualUploadActivity instance) {
    // A null activity stops injection before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManager);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(instance, userPreferencesManager);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManager);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(instance, premiumNotificationHelper);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepository);
    // get() runs once per injection, so whether two activities share a presenter depends on the
    // provider's scope. Because the field is a plain presenter and not a Lazy, onCreate can call
    // presenter.setView right after its inject call.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Has no null check of its own: with a null instance, Java evaluates presenterProvider.get()
   * first and only then throws NullPointerException on the field write, so the provider still runs
   * once.
   */
  public static void injectPresenter(OnboardingManualUploadActivity instance,
      Provider<IOnboardingActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
