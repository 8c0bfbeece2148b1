/*
 * Fills the dependency fields of an OnboardingAutoUploadActivity instance from eight providers
 * handed in at construction. The first five go to BaseActivity_MembersInjector's static helpers,
 * which set the fields the activity inherits from BaseActivity. The last three are wrapped with
 * DoubleCheck.lazy, so the activity receives Lazy handles, and no presenter, upload repository or
 * view model factory is built until the activity first asks for one. The injector keeps only the
 * providers, so one injector can serve any number of activity instances.
 */
package com.pelbevia.android.feature.onboarding.autoupload;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.feature.common.ViewModelFactory;
import com.pelbevia.android.feature.onboarding.IOnboardingActivityPresenter;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OnboardingAutoUploadActivity_MembersInjector implements MembersInjector<OnboardingAutoUploadActivity> {
  private final Provider<TrackerManager> trackerManager;

  private final Provider<IUserPreferencesManager> userPreferencesManager;

  private final Provider<IUserManager> userManager;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelper;

  private final Provider<AuthRepository> authRepository;

  private final Provider<IOnboardingActivityPresenter> presenterProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OnboardingAutoUploadActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IOnboardingActivityPresenter> presenterProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint and fails only when it is later used.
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
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector on each call, holding the same provider references it was given;
   * nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<OnboardingAutoUploadActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IOnboardingActivityPresenter> presenterProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OnboardingAutoUploadActivity_MembersInjector(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, presenterProvider, uploadRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingAutoUploadActivity instance) {
    // A null activity is rejected with a clear message before any field is touched, so the error
    // points at the caller rather than at one of the base helpers below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited BaseActivity fields are set through the base injector's helpers rather than
    // here; whether each of those gets an instance now or a lazy handle is decided in those
    // helpers.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManager);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(instance, userPreferencesManager);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManager);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(instance, premiumNotificationHelper);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepository);
    // Each DoubleCheck.lazy call makes a new Lazy for this activity instance; its first get()
    // calls the provider once and caches the result. Later gets on the same activity reuse that
    // object, but another activity gets a separate handle, and shares the object only if the
    // provider itself returns a shared one.
    instance.presenter = DoubleCheck.lazy(presenterProvider);
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
    instance.viewModelFactory = DoubleCheck.lazy(viewModelFactoryProvider);
  }
}
