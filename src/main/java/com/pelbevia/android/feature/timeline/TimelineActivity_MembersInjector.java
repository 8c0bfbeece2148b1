/*
 * Fills the injectable fields of a TimelineActivity from eleven providers that are handed in once
 * and kept for every later call. The constructor and create only store the providers;
 * injectMembers then passes the fields declared higher up the class chain to the BaseActivity and
 * NavigationActivity injectors, and writes the activity's own fields directly. The activity's own
 * manager and repository fields get DoubleCheck.lazy wrappers, so nothing is resolved until their
 * first get(). The three interactors are resolved at once during injection. The static inject
 * methods set one own field each, the same way injectMembers does.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.domain.interactor.album.FindAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.domain.interactor.notification.NotificationInteractor;
import com.pelbevia.android.feature.common.NavigationActivity_MembersInjector;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TimelineActivity_MembersInjector implements MembersInjector<TimelineActivity> {
  /**
   * Four of these providers (tracker, user, preferences and auth) feed two fields each, one
   * through a superclass helper and one on TimelineActivity itself. The fields are final, so one
   * injector always uses the same providers.
   */
  private final Provider<TrackerManager> trackerManager;

  private final Provider<IUserPreferencesManager> userPreferencesManager;

  private final Provider<IUserManager> userManager;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelper;

  private final Provider<AuthRepository> authRepository;

  private final Provider<IContentManager> contentManager;

  private final Provider<ISearchManager> searchManager;

  private final Provider<IApiService> apiService;

  private final Provider<RequestAlbumsInteractor> requestAlbumsInteractor;

  private final Provider<FindAlbumInteractor> findAlbumInteractor;

  private final Provider<NotificationInteractor> notificationInteractor;

  public TimelineActivity_MembersInjector(
      Provider<TrackerManager> trackerManager,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IUserManager> userManager,
      Provider<PremiumNotificationHelper> premiumNotificationHelper,
      Provider<AuthRepository> authRepository,
      Provider<IContentManager> contentManager,
      Provider<ISearchManager> searchManager,
      Provider<IApiService> apiService,
      Provider<RequestAlbumsInteractor> requestAlbumsInteractor,
      Provider<FindAlbumInteractor> findAlbumInteractor,
      Provider<NotificationInteractor> notificationInteractor) {
    // Java assert statements run only when assertions are enabled. Without them a null provider is
    // stored here and only shows up as an exception when injectMembers or a lazy get() uses it.
    assert trackerManager != null;
    this.trackerManager = trackerManager;
    assert userPreferencesManager != null;
    this.userPreferencesManager = userPreferencesManager;
    assert userManager != null;
    this.userManager = userManager;
    assert premiumNotificationHelper != null;
    this.premiumNotificationHelper = premiumNotificationHelper;
    assert authRepository != null;
    this.authRepository = authRepository;
    assert contentManager != null;
    this.contentManager = contentManager;
    assert searchManager != null;
    this.searchManager = searchManager;
    assert apiService != null;
    this.apiService = apiService;
    assert requestAlbumsInteractor != null;
    this.requestAlbumsInteractor = requestAlbumsInteractor;
    assert findAlbumInteractor != null;
    this.findAlbumInteractor = findAlbumInteractor;
    assert notificationInteractor != null;
    this.notificationInteractor = notificationInteractor;
  }

  /**
   * Returns the same object as the constructor, typed as the MembersInjector interface so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<TimelineActivity> create(
      Provider<TrackerManager> trackerManager,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IUserManager> userManager,
      Provider<PremiumNotificationHelper> premiumNotificationHelper,
      Provider<AuthRepository> authRepository,
      Provider<IContentManager> contentManager,
      Provider<ISearchManager> searchManager,
      Provider<IApiService> apiService,
      Provider<RequestAlbumsInteractor> requestAlbumsInteractor,
      Provider<FindAlbumInteractor> findAlbumInteractor,
      Provider<NotificationInteractor> notificationInteractor) {
    return new TimelineActivity_MembersInjector(
        trackerManager,
        userPreferencesManager,
        userManager,
        premiumNotificationHelper,
        authRepository,
        contentManager,
        searchManager,
        apiService,
        requestAlbumsInteractor,
        findAlbumInteractor,
        notificationInteractor);
  }

  /**
   * The null check runs before any field is touched, so a null target leaves nothing
   * half-injected. Superclass fields are filled first, then NavigationActivity's, then
   * TimelineActivity's own.
   */
  @Override
  public void injectMembers(TimelineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive the provider itself, not a resolved object, so each helper decides how
    // and when the value is obtained.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManager);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(instance, userPreferencesManager);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManager);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelper);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepository);
    // NavigationActivity receives the same tracker provider as BaseActivity above. Whether both
    // end up with one object depends on how that provider is scoped.
    NavigationActivity_MembersInjector.injectMTrackerManager(instance, trackerManager);
    // DoubleCheck.lazy calls the provider at most once and caches the result under a lock. Each
    // injectMembers call builds new Lazy objects, so two activity instances resolve separately
    // unless the provider itself is scoped.
    instance.mContentManager = DoubleCheck.lazy(contentManager);
    // The user and preferences providers already went to the BaseActivity helpers above. Here they
    // are wrapped again into TimelineActivity's own Lazy fields, which cache their values
    // separately from those helpers.
    instance.mUserManager = DoubleCheck.lazy(userManager);
    instance.mUserPreferencesManager = DoubleCheck.lazy(userPreferencesManager);
    instance.mSearchManager = DoubleCheck.lazy(searchManager);
    instance.mApiService = DoubleCheck.lazy(apiService);
    instance.authRepository = DoubleCheck.lazy(authRepository);
    // These get() calls run during injection, so the interactors are built before the activity
    // uses them. If one fails, the fields assigned above stay set and the remaining interactors
    // are not assigned.
    instance.requestAlbumsInteractor = requestAlbumsInteractor.get();
    instance.findAlbumInteractor = findAlbumInteractor.get();
    instance.notificationInteractor = notificationInteractor.get();
  }

  /**
   * Each static helper mirrors one assignment in injectMembers, so a single field can be injected
   * on its own. It wraps or resolves the provider the same way injectMembers does.
   */
  public static void injectMContentManager(
      TimelineActivity instance, Provider<IContentManager> mContentManager) {
    instance.mContentManager = DoubleCheck.lazy(mContentManager);
  }

  public static void injectMUserManager(
      TimelineActivity instance, Provider<IUserManager> mUserManager) {
    instance.mUserManager = DoubleCheck.lazy(mUserManager);
  }

  public static void injectMUserPreferencesManager(
      TimelineActivity instance, Provider<IUserPreferencesManager> mUserPreferencesManager) {
    instance.mUserPreferencesManager = DoubleCheck.lazy(mUserPreferencesManager);
  }

  public static void injectMSearchManager(
      TimelineActivity instance, Provider<ISearchManager> mSearchManager) {
    instance.mSearchManager = DoubleCheck.lazy(mSearchManager);
  }

  public static void injectMApiService(
      TimelineActivity instance, Provider<IApiService> mApiService) {
    instance.mApiService = DoubleCheck.lazy(mApiService);
  }

  public static void injectAuthRepository(
      TimelineActivity instance, Provider<AuthRepository> authRepository) {
    instance.authRepository = DoubleCheck.lazy(authRepository);
  }

  /**
   * As in injectMembers, the interactor is resolved immediately instead of being wrapped lazily.
   */
  public static void injectRequestAlbumsInteractor(
      TimelineActivity instance, Provider<RequestAlbumsInteractor> requestAlbumsInteractor) {
    instance.requestAlbumsInteractor = requestAlbumsInteractor.get();
  }

  public static void injectFindAlbumInteractor(
      TimelineActivity instance, Provider<FindAlbumInteractor> findAlbumInteractor) {
    instance.findAlbumInteractor = findAlbumInteractor.get();
  }

  public static void injectNotificationInteractor(
      TimelineActivity instance, Provider<NotificationInteractor> notificationInteractor) {
    instance.notificationInteractor = notificationInteractor.get();
  }
}
