/*
 * Fills the injectable fields of an AlbumActivity from six Dagger providers. The providers are
 * captured once, through the constructor or create, and each injectMembers call reads them. Fields
 * declared on BaseActivity are set first through that class's injector, then NavigationActivity's
 * tracker field, then the activity's own presenter and lazy auth repository. The tracker and auth
 * providers each feed more than one field.
 */
package com.pelbevia.android.feature.album;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.feature.common.NavigationActivity_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumActivity_MembersInjector implements MembersInjector<AlbumActivity> {
  /**
   * Used twice per injection, once for the BaseActivity tracker field and once for the
   * NavigationActivity tracker field.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IAlbumActivityPresenter> presenterProvider;

  public AlbumActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAlbumActivityPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null provider is
    // stored without complaint.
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
   * Same as calling the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<AlbumActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAlbumActivityPresenter> presenterProvider) {
    return new AlbumActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(AlbumActivity instance) {
    // Rejects a null target before any field is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is base class first, then NavigationActivity, then AlbumActivity's own fields;
    // these calls receive providers, not instances, so how each is resolved is left to
    // BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(
        instance, userPreferencesManagerProvider);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManagerProvider);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelperProvider);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider);
    NavigationActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    // Resolved eagerly: get() runs now, once per injection.
    instance.presenter = presenterProvider.get();
    // A Lazy wrapper: DoubleCheck calls authRepositoryProvider.get() on the first Lazy.get() and
    // caches that result, so later calls return the same object even if the provider itself is
    // unscoped.
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }
}
