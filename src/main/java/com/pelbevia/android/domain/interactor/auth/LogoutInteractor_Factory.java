/*
 * Creates LogoutInteractor objects with sixteen dependencies. Fourteen of them reach the
 * interactor as Lazy handles and are resolved only if it uses them. Only the thread executor and
 * the post-execution thread are obtained when get() runs. The constructor stores the seventeen
 * inputs without using them. get() wraps each deferred provider in a fresh DoubleCheck.lazy,
 * constructs the interactor with the arguments in a fixed order and applies member injection
 * before returning it. Nothing is cached, so each call yields a new interactor with its own set of
 * lazy handles.
 */
package com.pelbevia.android.domain.interactor.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.manager.UserUpdater;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.printshop.PrintShop;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogoutInteractor_Factory implements Factory<LogoutInteractor> {
  private final MembersInjector<LogoutInteractor> membersInjector;

  /**
   * Each of the following providers is used only for wrapping in a lazy handle, so none of them is
   * called while an interactor is being built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PrintShop> printShopProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IAlbumManager> albumManagerProvider;

  private final Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider;

  private final Provider<ISocialImportManager> socialImportManagerProvider;

  private final Provider<IEditProcessingManager> editProcessingManagerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UserUpdater> userUpdaterProvider;

  /**
   * This provider and the next one have the same type, SharedPreferences. Only their position
   * tells them apart, both here and in the constructor call.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Swapping this one with preferencesProvider anywhere in this file would still compile but would
   * hand each preference store to the other's parameter.
   */
  private final Provider<SharedPreferences> secondPreferencesProvider;

  /**
   * This provider and the next are read directly at each get() call rather than wrapped, so their
   * values must be available whenever an interactor is created.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LogoutInteractor_Factory(
      MembersInjector<LogoutInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<PrintShop> printShopProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UserUpdater> userUpdaterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> secondPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks depend on the JVM's assertion flag. When it is off, a null provider goes
    // unnoticed until its lazy handle or get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert printShopProvider != null;
    this.printShopProvider = printShopProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert albumManagerProvider != null;
    this.albumManagerProvider = albumManagerProvider;
    assert uploadSettingsWatcherProvider != null;
    this.uploadSettingsWatcherProvider = uploadSettingsWatcherProvider;
    assert socialImportManagerProvider != null;
    this.socialImportManagerProvider = socialImportManagerProvider;
    assert editProcessingManagerProvider != null;
    this.editProcessingManagerProvider = editProcessingManagerProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert userUpdaterProvider != null;
    this.userUpdaterProvider = userUpdaterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert secondPreferencesProvider != null;
    this.secondPreferencesProvider = secondPreferencesProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LogoutInteractor get() {
    // The arguments are built left to right: fourteen DoubleCheck.lazy wrappers, then two eager
    // provider reads. Each wrapper calls its provider at most once, on its first get(), and then
    // keeps that result, so an interactor that reads both preference handles triggers one call on
    // each of the two SharedPreferences providers. A wrapper that is never read calls nothing.
    // Member injection runs after the constructor has returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LogoutInteractor(
            DoubleCheck.lazy(contextProvider),
            DoubleCheck.lazy(printShopProvider),
            DoubleCheck.lazy(apiServiceProvider),
            DoubleCheck.lazy(contentManagerProvider),
            DoubleCheck.lazy(authRepositoryProvider),
            DoubleCheck.lazy(albumManagerProvider),
            DoubleCheck.lazy(uploadSettingsWatcherProvider),
            DoubleCheck.lazy(socialImportManagerProvider),
            DoubleCheck.lazy(editProcessingManagerProvider),
            DoubleCheck.lazy(uploadRepositoryProvider),
            DoubleCheck.lazy(uploadManagerProvider),
            DoubleCheck.lazy(userUpdaterProvider),
            DoubleCheck.lazy(preferencesProvider),
            DoubleCheck.lazy(secondPreferencesProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Forwards all seventeen arguments to the constructor in the same order. Because two parameters
   * share the SharedPreferences type, callers must pass the two preference providers in their
   * intended positions; the compiler cannot catch a mix-up.
   */
  public static Factory<LogoutInteractor> create(
      MembersInjector<LogoutInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<PrintShop> printShopProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UserUpdater> userUpdaterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences> secondPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LogoutInteractor_Factory(
        membersInjector,
        contextProvider,
        printShopProvider,
        apiServiceProvider,
        contentManagerProvider,
        authRepositoryProvider,
        albumManagerProvider,
        uploadSettingsWatcherProvider,
        socialImportManagerProvider,
        editProcessingManagerProvider,
        uploadRepositoryProvider,
        uploadManagerProvider,
        userUpdaterProvider,
        preferencesProvider,
        secondPreferencesProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
