/*
 * Fills UserManager's four injected fields from providers. The context is resolved immediately,
 * while the API service, user preferences manager and upload repository are wrapped with
 * DoubleCheck.lazy, so each is obtained on its first get() and then reused. create and the
 * constructor only store the providers; injectMembers does the work, and each static inject method
 * sets a single field the same way.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds one provider per field; nothing is resolved until injectMembers or a static inject method
 * runs.
 */
public final class UserManager_MembersInjector
    implements MembersInjector<UserManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public UserManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored as
    // is.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<UserManager> create(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new UserManager_MembersInjector(
        contextProvider,
        apiServiceProvider,
        userPreferencesManagerProvider,
        uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(UserManager instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context is fetched now; the other three providers are called only when UserManager first
    // calls get() on the matching field.
    instance.context = contextProvider.get();
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }

  /**
   * Fetches the context immediately, as injectMembers does.
   */
  public static void injectMContext(
      UserManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  /**
   * Like injectMembers, stores a lazy wrapper, so the provider runs on the first get().
   */
  public static void injectMApiService(
      UserManager instance, Provider<IApiService> apiServiceProvider) {
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }

  public static void injectUserPreferencesManager(
      UserManager instance, Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  public static void injectUploadRepository(
      UserManager instance, Provider<UploadRepository> uploadRepositoryProvider) {
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }
}
