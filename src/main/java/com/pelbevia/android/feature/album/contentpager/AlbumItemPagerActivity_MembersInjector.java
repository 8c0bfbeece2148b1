/*
 * Fills the fields of an AlbumItemPagerActivity from eight providers. injectMembers goes from the
 * base activity fields to the content-pager fields and then to the activity's own presenter and
 * album repository. The userManager and userPreferencesManager providers each feed two injectors.
 * Two static helpers set the presenter and the album repository field on their own, in the same
 * way injectMembers does.
 */
package com.pelbevia.android.feature.album.contentpager;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.feature.common.ContentPagerActivity_MembersInjector;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumItemPagerActivity_MembersInjector implements MembersInjector<AlbumItemPagerActivity> {
  /**
   * Each field holds an unresolved provider. Only presenterProvider is resolved during injection;
   * the others are resolved by the injectors they are passed to.
   */
  private final Provider<TrackerManager> trackerManager;

  private final Provider<IUserPreferencesManager> userPreferencesManager;

  private final Provider<IUserManager> userManager;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelper;

  private final Provider<AuthRepository> authRepository;

  private final Provider<IContentDetailsManager> contentDetailsManager;

  private final Provider<AlbumItemPagerPresenter> presenterProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  public AlbumItemPagerActivity_MembersInjector(
      Provider<TrackerManager> trackerManager,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IUserManager> userManager,
      Provider<PremiumNotificationHelper> premiumNotificationHelper,
      Provider<AuthRepository> authRepository,
      Provider<IContentDetailsManager> contentDetailsManager,
      Provider<AlbumItemPagerPresenter> presenterProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    // These null checks take effect only when Java assertions are enabled.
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
    assert contentDetailsManager != null;
    this.contentDetailsManager = contentDetailsManager;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
  }

  public static MembersInjector<AlbumItemPagerActivity> create(
      Provider<TrackerManager> trackerManager,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IUserManager> userManager,
      Provider<PremiumNotificationHelper> premiumNotificationHelper,
      Provider<AuthRepository> authRepository,
      Provider<IContentDetailsManager> contentDetailsManager,
      Provider<AlbumItemPagerPresenter> presenterProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    return new AlbumItemPagerActivity_MembersInjector(
        trackerManager,
        userPreferencesManager,
        userManager,
        premiumNotificationHelper,
        authRepository,
        contentDetailsManager,
        presenterProvider,
        albumRepositoryProvider);
  }

  @Override
  public void injectMembers(AlbumItemPagerActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled from the outermost type inward: BaseActivity first, then
    // ContentPagerActivity, then this activity's own fields.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManager);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(instance, userPreferencesManager);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManager);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(instance, premiumNotificationHelper);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepository);
    // The same providers already used for the base activity are passed again, here for the
    // content-pager fields.
    ContentPagerActivity_MembersInjector.injectUserManager(instance, userManager);
    ContentPagerActivity_MembersInjector.injectUserPreferencesManager(instance, userPreferencesManager);
    ContentPagerActivity_MembersInjector.injectContentDetailsManager(instance, contentDetailsManager);
    // The presenter is resolved right away, so building it, and any failure while doing so,
    // happens inside the inject call in onCreate. The album repository, by contrast, is only
    // resolved on its first Lazy.get().
    instance.presenter = presenterProvider.get();
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
  }

  /**
   * Resolves the provider immediately and assigns the result. A null instance throws a
   * NullPointerException on the field write.
   */
  public static void injectPresenter(AlbumItemPagerActivity instance,
      Provider<AlbumItemPagerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Despite its name, this sets the activity's albumRepository field, wrapping the provider in a
   * new caching lazy.
   */
  public static void injectAlbumLocalDataSource(AlbumItemPagerActivity instance,
      Provider<AlbumRepository> albumRepositoryProvider) {
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
  }
}
