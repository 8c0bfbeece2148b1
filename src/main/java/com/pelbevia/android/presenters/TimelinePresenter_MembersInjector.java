/*
 * Fills the dependency fields of a TimelinePresenter from twelve providers given at construction.
 * Eleven of them are wrapped with Dagger's DoubleCheck.lazy, so each of those dependencies is
 * created only when the presenter first calls get() on it and is then reused. The Context is
 * fetched at once instead. injectMembers sets every field in one pass, while the static inject
 * methods each set a single field from a provider the caller passes in.
 */
package com.pelbevia.android.presenters;

import android.content.Context;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.service.upload.MediaHasher;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;
import com.pelbevia.android.ui.helper.TimelineFabsHelperImpl;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and no other state, so one injector can serve many
 * presenters; each injectMembers call gives a presenter its own Lazy wrappers, though whether they
 * resolve to the same object depends on the provider.
 */
public final class TimelinePresenter_MembersInjector implements MembersInjector<TimelinePresenter> {
  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<EmptyTimelineHelper> emptyTimelineHelperProvider;

  private final Provider<TimelineFabsHelperImpl> timelineFabsHelperProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  /**
   * The only provider read eagerly: injectMembers and injectMContext call get() on it right away
   * instead of wrapping it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider;

  private final Provider<MediaHasher> mediaHasherProvider;

  /**
   * Each null check is a Java assert, so it runs only when assertions are enabled; otherwise a
   * null provider is stored as is and causes a failure only later.
   */
  public TimelinePresenter_MembersInjector(
      Provider<IContentManager> contentManagerProvider,
      Provider<EmptyTimelineHelper> emptyTimelineHelperProvider,
      Provider<TimelineFabsHelperImpl> timelineFabsHelperProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<Context> contextProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<MediaHasher> mediaHasherProvider) {
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert emptyTimelineHelperProvider != null;
    this.emptyTimelineHelperProvider = emptyTimelineHelperProvider;
    assert timelineFabsHelperProvider != null;
    this.timelineFabsHelperProvider = timelineFabsHelperProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert premiumNotificationHelperProvider != null;
    this.premiumNotificationHelperProvider = premiumNotificationHelperProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert uploadSettingsWatcherProvider != null;
    this.uploadSettingsWatcherProvider = uploadSettingsWatcherProvider;
    assert mediaHasherProvider != null;
    this.mediaHasherProvider = mediaHasherProvider;
  }

  /**
   * Returns a new injector and does nothing beyond forwarding the twelve providers to the
   * constructor, in the same order.
   */
  public static MembersInjector<TimelinePresenter> create(
      Provider<IContentManager> contentManagerProvider,
      Provider<EmptyTimelineHelper> emptyTimelineHelperProvider,
      Provider<TimelineFabsHelperImpl> timelineFabsHelperProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<Context> contextProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<MediaHasher> mediaHasherProvider) {
    return new TimelinePresenter_MembersInjector(
        contentManagerProvider,
        emptyTimelineHelperProvider,
        timelineFabsHelperProvider,
        userManagerProvider,
        userPreferencesManagerProvider,
        trackerManagerProvider,
        contextProvider,
        premiumNotificationHelperProvider,
        uploadRepositoryProvider,
        uploadManagerProvider,
        uploadSettingsWatcherProvider,
        mediaHasherProvider);
  }

  @Override
  public void injectMembers(TimelinePresenter instance) {
    // An explicit check, unlike the asserts in the constructor, so a null presenter fails here
    // with a clear message even when assertions are off.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy returns a Lazy that calls the provider's get() at most once, on the first
    // Lazy.get(), and caches the result with double-checked locking; the presenter can therefore
    // be injected before these dependencies exist, and threads share one resolved instance.
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
    instance.emptyTimelineHelper = DoubleCheck.lazy(emptyTimelineHelperProvider);
    instance.fabsHelper = DoubleCheck.lazy(timelineFabsHelperProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    // Context is resolved during injection, so its value is fixed for this presenter; a second
    // injectMembers call fetches it again.
    instance.context = contextProvider.get();
    instance.premiumNotificationHelper = DoubleCheck.lazy(premiumNotificationHelperProvider);
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
    instance.uploadManager = DoubleCheck.lazy(uploadManagerProvider);
    instance.uploadSettingsWatcher = DoubleCheck.lazy(uploadSettingsWatcherProvider);
    instance.mediaHasher = DoubleCheck.lazy(mediaHasherProvider);
  }

  /**
   * Each static inject method sets one field the same way injectMembers does, so a single member
   * can be injected on its own; none checks instance for null, so a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectMContentManager(
      TimelinePresenter instance, Provider<IContentManager> contentManagerProvider) {
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }

  public static void injectMEmptyTimelineHelper(
      TimelinePresenter instance, Provider<EmptyTimelineHelper> emptyTimelineHelperProvider) {
    instance.emptyTimelineHelper = DoubleCheck.lazy(emptyTimelineHelperProvider);
  }

  public static void injectMTimelineFabsHelper(
      TimelinePresenter instance, Provider<TimelineFabsHelperImpl> timelineFabsHelperProvider) {
    instance.fabsHelper = DoubleCheck.lazy(timelineFabsHelperProvider);
  }

  public static void injectMUserManager(
      TimelinePresenter instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectMUserPreferencesManager(
      TimelinePresenter instance,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  public static void injectMTrackerManager(
      TimelinePresenter instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  /**
   * Unlike the other static methods, this one calls get() at once, so the supplied provider must
   * be able to produce the Context at this point.
   */
  public static void injectMContext(TimelinePresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectPremiumNotificationHelper(
      TimelinePresenter instance,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider) {
    instance.premiumNotificationHelper = DoubleCheck.lazy(premiumNotificationHelperProvider);
  }

  public static void injectUploadRepository(
      TimelinePresenter instance, Provider<UploadRepository> uploadRepositoryProvider) {
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }

  public static void injectUploadManager(
      TimelinePresenter instance, Provider<UploadManager> uploadManagerProvider) {
    instance.uploadManager = DoubleCheck.lazy(uploadManagerProvider);
  }

  public static void injectUploadSettingsWatcher(
      TimelinePresenter instance, Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider) {
    instance.uploadSettingsWatcher = DoubleCheck.lazy(uploadSettingsWatcherProvider);
  }

  public static void injectMediaHasher(
      TimelinePresenter instance, Provider<MediaHasher> mediaHasherProvider) {
    instance.mediaHasher = DoubleCheck.lazy(mediaHasherProvider);
  }
}
