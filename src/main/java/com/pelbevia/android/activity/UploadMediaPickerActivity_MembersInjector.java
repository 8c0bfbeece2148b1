/*
 * Fills the dependency fields of an UploadMediaPickerActivity from six Dagger providers: the five
 * shared by the other activity screens plus CreateUploadInteractor. The providers are stored once,
 * through the constructor or create. injectMembers then gives each field a new DoubleCheck lazy
 * holder, so each dependency is built only when the activity first calls get() on it. The static
 * injectCreateUploadInteractor sets just the interactor field on its own.
 */
package com.pelbevia.android.activity;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UploadMediaPickerActivity_MembersInjector implements MembersInjector<UploadMediaPickerActivity> {
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CreateUploadInteractor> createUploadInteractorProvider;

  public UploadMediaPickerActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    // assert statements check only when assertions are enabled; otherwise nulls pass through and
    // are stored.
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
    assert createUploadInteractorProvider != null;
    this.createUploadInteractorProvider = createUploadInteractorProvider;
  }

  /**
   * Static factory with the constructor's six arguments in the same order.
   */
  public static MembersInjector<UploadMediaPickerActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    return new UploadMediaPickerActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider,
        createUploadInteractorProvider);
  }

  @Override
  public void injectMembers(UploadMediaPickerActivity instance) {
    // A null activity fails before any of the six fields is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.premiumNotificationHelper = DoubleCheck.lazy(premiumNotificationHelperProvider);
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
    // The interactor holder caches its first result, so each upload from the same activity reuses
    // one interactor.
    instance.createUploadInteractor = DoubleCheck.lazy(createUploadInteractorProvider);
  }

  /**
   * Sets only createUploadInteractor and leaves the other five fields untouched. Like
   * injectMembers it wraps the provider in a new lazy holder, so calling it again replaces an
   * interactor already in use.
   */
  public static void injectCreateUploadInteractor(UploadMediaPickerActivity instance,
      Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    instance.createUploadInteractor = DoubleCheck.lazy(createUploadInteractorProvider);
  }
}
