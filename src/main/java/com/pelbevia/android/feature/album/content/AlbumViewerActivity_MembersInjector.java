/*
 * Fills the injectable fields of an AlbumViewerActivity from six providers captured at
 * construction. injectMembers sets the fields declared on BaseActivity through
 * BaseActivity_MembersInjector, then the activity's own three fields. All three of those own
 * fields are Lazy wrappers, so none of their dependencies is resolved during injection itself.
 */
package com.pelbevia.android.feature.album.content;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumViewerActivity_MembersInjector
    implements MembersInjector<AlbumViewerActivity> {
  private final Provider<TrackerManager> trackerManagerProvider;

  /**
   * Feeds both a BaseActivity field and the activity's own Lazy userPreferencesManager.
   */
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ISearchManager> searchManagerProvider;

  public AlbumViewerActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISearchManager> searchManagerProvider) {
    // Enforced only with assertions enabled; otherwise null providers are stored unchecked.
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
    assert searchManagerProvider != null;
    this.searchManagerProvider = searchManagerProvider;
  }

  /**
   * Same as calling the constructor; callers get the MembersInjector interface.
   */
  public static MembersInjector<AlbumViewerActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ISearchManager> searchManagerProvider) {
    return new AlbumViewerActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider,
        searchManagerProvider);
  }

  @Override
  public void injectMembers(AlbumViewerActivity instance) {
    // A null target throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields first; these calls receive the providers themselves, so how each field is
    // resolved is up to BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(
        instance, userPreferencesManagerProvider);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManagerProvider);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelperProvider);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider);
    // Each Lazy calls its provider on its first get() and returns that cached value afterwards;
    // new wrappers are made on every injection, so two activities never share a cache.
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    // searchManager goes only to the activity's own field and is never passed to the base
    // injector.
    instance.searchManager = DoubleCheck.lazy(searchManagerProvider);
  }
}
