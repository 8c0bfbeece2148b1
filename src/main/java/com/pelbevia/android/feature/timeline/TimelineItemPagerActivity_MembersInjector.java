/*
 * Fills a TimelineItemPagerActivity's fields from seven providers, in three stages: BaseActivity
 * fields, then ContentPagerActivity fields, then the activity's own presenter. The user and
 * preferences providers feed both superclass injectors. No Lazy wrapping is used here. The
 * presenter is resolved with get() during injection, which is what lets the activity's onCreate
 * call presenter.setView right after injecting. injectPresenter sets the presenter on its own in
 * the same way.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.feature.common.ContentPagerActivity_MembersInjector;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineItemPagerActivity_MembersInjector implements MembersInjector<TimelineItemPagerActivity> {
  /**
   * The fields are final, so every injectMembers call on this injector uses the same seven
   * providers.
   */
  private final Provider<TrackerManager> trackerManager;

  private final Provider<IUserPreferencesManager> userPreferencesManager;

  private final Provider<IUserManager> userManager;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelper;

  private final Provider<AuthRepository> authRepository;

  private final Provider<IContentDetailsManager> contentDetailsManager;

  private final Provider<TimelineItemPagerPresenter> pagerPresenter;

  public TimelineItemPagerActivity_MembersInjector(
      Provider<TrackerManager> trackerManager,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IUserManager> userManager,
      Provider<PremiumNotificationHelper> premiumNotificationHelper,
      Provider<AuthRepository> authRepository,
      Provider<IContentDetailsManager> contentDetailsManager,
      Provider<TimelineItemPagerPresenter> pagerPresenter) {
    // The asserts only run when assertions are enabled; with them off a null provider is kept
    // until get() is called on it.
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
    assert pagerPresenter != null;
    this.pagerPresenter = pagerPresenter;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<TimelineItemPagerActivity> create(
      Provider<TrackerManager> trackerManager,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IUserManager> userManager,
      Provider<PremiumNotificationHelper> premiumNotificationHelper,
      Provider<AuthRepository> authRepository,
      Provider<IContentDetailsManager> contentDetailsManager,
      Provider<TimelineItemPagerPresenter> pagerPresenter) {
    return new TimelineItemPagerActivity_MembersInjector(
        trackerManager,
        userPreferencesManager,
        userManager,
        premiumNotificationHelper,
        authRepository,
        contentDetailsManager,
        pagerPresenter);
  }

  /**
   * The null target is rejected before any field is set. The superclass helpers run first, so
   * inherited fields are ready before the subclass field.
   */
  @Override
  public void injectMembers(TimelineItemPagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManager);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(instance, userPreferencesManager);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManager);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelper);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepository);
    // The user and preferences providers were already passed to the BaseActivity helpers above.
    // ContentPagerActivity receives them again for its own fields.
    ContentPagerActivity_MembersInjector.injectUserManager(instance, userManager);
    ContentPagerActivity_MembersInjector.injectUserPreferencesManager(
        instance, userPreferencesManager);
    ContentPagerActivity_MembersInjector.injectContentDetailsManager(
        instance, contentDetailsManager);
    // The presenter is created or fetched now, not on first use. If get() throws, every field
    // above is already set and presenter stays unassigned.
    instance.presenter = pagerPresenter.get();
  }

  /**
   * Same eager get() as in injectMembers.
   */
  public static void injectPresenter(
      TimelineItemPagerActivity instance, Provider<TimelineItemPagerPresenter> presenter) {
    instance.presenter = presenter.get();
  }
}
