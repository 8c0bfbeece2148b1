/*
 * Builds SoftLogoutInteractor instances for Dagger from fourteen dependency providers plus a
 * members injector. The constructor and create() only store the providers, so building the factory
 * resolves nothing. Each get() constructs a new interactor and then runs member injection on it.
 * Twelve of the dependencies reach the interactor as Lazy wrappers, so each is first requested
 * when the interactor calls get() on it. The thread executor and the post-execution thread are
 * requested at once, on the thread that calls get().
 */
package com.pelbevia.android.domain.interactor.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.data.TransferUtilityProvider;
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

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SoftLogoutInteractor_Factory implements Factory<SoftLogoutInteractor> {
  /**
   * Applied to every interactor right after its constructor returns, to fill its injectable fields
   * and methods; a new interactor is injected on each get().
   */
  private final MembersInjector<SoftLogoutInteractor> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IAlbumManager> albumManagerProvider;

  private final Provider<ISocialImportManager> socialImportManagerProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<IEditProcessingManager> editProcessingManagerProvider;

  private final Provider<PrintShop> printShopProvider;

  private final Provider<TransferUtilityProvider> transferUtilityProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UserUpdater> userUpdaterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Shares its type with sharedPreferencesProvider, so only its position in the constructor, in
   * create() and in the get() call tells the two apart; swapping them still compiles but gives the
   * interactor the wrong preferences.
   */
  private final Provider<SharedPreferences> cacheSharedPreferencesProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Calls no provider; it only keeps references, so the cost of resolving dependencies is paid in
   * get() and later.
   */
  public SoftLogoutInteractor_Factory(
      MembersInjector<SoftLogoutInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<PrintShop> printShopProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UserUpdater> userUpdaterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> cacheSharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A Java assert checks only when JVM assertions are enabled; with them off a null is stored
    // silently and the failure shows up only once get() or a Lazy wrapper uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert albumManagerProvider != null;
    this.albumManagerProvider = albumManagerProvider;
    assert socialImportManagerProvider != null;
    this.socialImportManagerProvider = socialImportManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert editProcessingManagerProvider != null;
    this.editProcessingManagerProvider = editProcessingManagerProvider;
    assert printShopProvider != null;
    this.printShopProvider = printShopProvider;
    assert transferUtilityProvider != null;
    this.transferUtilityProvider = transferUtilityProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert userUpdaterProvider != null;
    this.userUpdaterProvider = userUpdaterProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert cacheSharedPreferencesProvider != null;
    this.cacheSharedPreferencesProvider = cacheSharedPreferencesProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SoftLogoutInteractor get() {
    // The constructor runs before injectMembers, so the interactor's constructor cannot rely on
    // member-injected fields. Each DoubleCheck.lazy wrapper calls its provider on its first get()
    // and returns that cached value afterwards, so a failure while building, for example, the API
    // service appears when the interactor first uses it, not here. Calling get() twice yields two
    // separate interactors with their own wrappers; whether they share the underlying objects
    // depends on how each provider is scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SoftLogoutInteractor(
            DoubleCheck.lazy(contextProvider),
            DoubleCheck.lazy(apiServiceProvider),
            DoubleCheck.lazy(albumManagerProvider),
            DoubleCheck.lazy(socialImportManagerProvider),
            DoubleCheck.lazy(contentManagerProvider),
            DoubleCheck.lazy(editProcessingManagerProvider),
            DoubleCheck.lazy(printShopProvider),
            DoubleCheck.lazy(transferUtilityProvider),
            DoubleCheck.lazy(uploadManagerProvider),
            DoubleCheck.lazy(userUpdaterProvider),
            DoubleCheck.lazy(sharedPreferencesProvider),
            DoubleCheck.lazy(cacheSharedPreferencesProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that returns a new factory typed as Factory; its argument order must match
   * the constructor exactly, which matters most for the two SharedPreferences providers.
   */
  public static Factory<SoftLogoutInteractor> create(
      MembersInjector<SoftLogoutInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<IEditProcessingManager> editProcessingManagerProvider,
      Provider<PrintShop> printShopProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UserUpdater> userUpdaterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> cacheSharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SoftLogoutInteractor_Factory(
        membersInjector,
        contextProvider,
        apiServiceProvider,
        albumManagerProvider,
        socialImportManagerProvider,
        contentManagerProvider,
        editProcessingManagerProvider,
        printShopProvider,
        transferUtilityProvider,
        uploadManagerProvider,
        userUpdaterProvider,
        sharedPreferencesProvider,
        cacheSharedPreferencesProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
