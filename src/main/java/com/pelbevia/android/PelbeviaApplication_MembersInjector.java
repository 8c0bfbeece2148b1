/*
 * Fills PelbeviaApplication's seven @Inject fields from providers that are handed in once, at
 * construction. Six providers are asked for their object during injection itself. The media hasher
 * instead gets a Lazy wrapper that calls its provider only on first use. The per-field static
 * methods make the same single assignment for one field at a time. All writes go straight to
 * package-private fields of PelbeviaApplication, so those fields cannot become private without
 * this class failing to compile.
 */
package com.pelbevia.android;

import com.pelbevia.android.crashreporting.CrashReporter;
import com.pelbevia.android.data.DBManager;
import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;
import com.pelbevia.android.manager.UserUpdater;
import com.pelbevia.android.presenters.interfaces.IAppPresenter;
import com.pelbevia.android.service.upload.MediaHasher;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PelbeviaApplication_MembersInjector
    implements MembersInjector<PelbeviaApplication> {
  /**
   * One provider per injected field; each is kept, not called, until injectMembers or a static
   * injector runs.
   */
  private final Provider<IAppPresenter> appPresenterProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<UserUpdater> userUpdaterProvider;

  private final Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<MediaHasher> mediaHasherProvider;

  public PelbeviaApplication_MembersInjector(
      Provider<IAppPresenter> appPresenterProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<UserUpdater> userUpdaterProvider,
      Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<MediaHasher> mediaHasherProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first injection.
    assert appPresenterProvider != null;
    this.appPresenterProvider = appPresenterProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert userUpdaterProvider != null;
    this.userUpdaterProvider = userUpdaterProvider;
    assert photoEditorConfiguratorProvider != null;
    this.photoEditorConfiguratorProvider = photoEditorConfiguratorProvider;
    assert crashReporterProvider != null;
    this.crashReporterProvider = crashReporterProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert mediaHasherProvider != null;
    this.mediaHasherProvider = mediaHasherProvider;
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<PelbeviaApplication> create(
      Provider<IAppPresenter> appPresenterProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<UserUpdater> userUpdaterProvider,
      Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<MediaHasher> mediaHasherProvider) {
    return new PelbeviaApplication_MembersInjector(
        appPresenterProvider,
        trackerManagerProvider,
        userUpdaterProvider,
        photoEditorConfiguratorProvider,
        crashReporterProvider,
        dbManagerProvider,
        mediaHasherProvider);
  }

  @Override
  public void injectMembers(PelbeviaApplication instance) {
    // A null target fails at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs now, in field order, so a failure while building one of these six objects
    // surfaces during injection, leaving the earlier fields set and the later ones unset.
    instance.appPresenter = appPresenterProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.userUpdater = userUpdaterProvider.get();
    instance.photoEditorConfigurator = photoEditorConfiguratorProvider.get();
    instance.crashReporter = crashReporterProvider.get();
    instance.dbManager = dbManagerProvider.get();
    // DoubleCheck.lazy defers the MediaHasher: its provider is first called on the wrapper's first
    // get(), and later get() calls on the same wrapper return that cached result.
    instance.mediaHasher = DoubleCheck.lazy(mediaHasherProvider);
  }

  /**
   * Each static single-field injector calls its provider immediately and overwrites whatever the
   * field held.
   */
  public static void injectAppPresenter(
      PelbeviaApplication instance, Provider<IAppPresenter> appPresenterProvider) {
    instance.appPresenter = appPresenterProvider.get();
  }

  public static void injectTrackerManager(
      PelbeviaApplication instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectUserUpdater(
      PelbeviaApplication instance, Provider<UserUpdater> userUpdaterProvider) {
    instance.userUpdater = userUpdaterProvider.get();
  }

  public static void injectPhotoEditorConfigurator(
      PelbeviaApplication instance,
      Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider) {
    instance.photoEditorConfigurator = photoEditorConfiguratorProvider.get();
  }

  public static void injectCrashReporter(
      PelbeviaApplication instance, Provider<CrashReporter> crashReporterProvider) {
    instance.crashReporter = crashReporterProvider.get();
  }

  public static void injectDbManager(
      PelbeviaApplication instance, Provider<DBManager> dbManagerProvider) {
    instance.dbManager = dbManagerProvider.get();
  }

  /**
   * Unlike the other static injectors, this one stores a fresh Lazy wrapper, so a MediaHasher
   * cached by the previous wrapper is no longer reached through the field.
   */
  public static void injectMediaHasher(
      PelbeviaApplication instance, Provider<MediaHasher> mediaHasherProvider) {
    instance.mediaHasher = DoubleCheck.lazy(mediaHasherProvider);
  }
}
