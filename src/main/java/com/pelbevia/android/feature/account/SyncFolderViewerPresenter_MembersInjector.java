/*
 * Fills a SyncFolderViewerPresenter's five injected fields. The upload repository goes through the
 * parent presenter's helper; the context, user-preferences manager, media repository and bus go
 * through this class's static helpers. Each of those four helpers calls get on its provider once
 * per injection and writes straight into a package-visible field. The constructor only stores the
 * providers, so nothing is resolved until injectMembers runs.
 */
package com.pelbevia.android.feature.account;

import android.content.Context;

import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.presenters.AbstractFolderSyncingPresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncFolderViewerPresenter_MembersInjector implements MembersInjector<SyncFolderViewerPresenter> {
  /**
   * Used only for the field that AbstractFolderSyncingPresenter declares, through that class's
   * helper.
   */
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Bus> busProvider;

  public SyncFolderViewerPresenter_MembersInjector(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Bus> busProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider surfaces later, when injectMembers calls it.
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SyncFolderViewerPresenter> create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Bus> busProvider) {
    return new SyncFolderViewerPresenter_MembersInjector(
        uploadRepositoryProvider,
        contextProvider,
        userPreferencesManagerProvider,
        mediaRepositoryProvider,
        busProvider);
  }

  @Override
  public void injectMembers(SyncFolderViewerPresenter instance) {
    // Fails with a clear message before any helper dereferences the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent class's field is set first, then this class's four fields in declaration order.
    AbstractFolderSyncingPresenter_MembersInjector.injectUploadRepository(
        instance, uploadRepositoryProvider);
    injectContext(instance, contextProvider);
    injectUserPreferencesManager(instance, userPreferencesManagerProvider);
    injectMediaRepository(instance, mediaRepositoryProvider);
    injectBus(instance, busProvider);
  }

  /**
   * The static helpers can set a single field without building an injector, as long as the caller
   * supplies a provider.
   */
  public static void injectContext(
      SyncFolderViewerPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectUserPreferencesManager(
      SyncFolderViewerPresenter instance,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  public static void injectMediaRepository(
      SyncFolderViewerPresenter instance, Provider<MediaRepository> mediaRepositoryProvider) {
    instance.mediaRepository = mediaRepositoryProvider.get();
  }

  /**
   * The bus is resolved here, so resume and pause register with whatever instance the provider
   * returned at injection time.
   */
  public static void injectBus(SyncFolderViewerPresenter instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
