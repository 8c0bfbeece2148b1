/*
 * Assigns the three injected fields of SocialImportManager from providers held since construction.
 * The Context and the user preferences manager are fetched from their providers at injection time.
 * The API service is wrapped with DoubleCheck.lazy, so its provider is called only on the first
 * get() and that result is reused. The static inject methods each set one field the same way
 * injectMembers does.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocialImportManager_MembersInjector
    implements MembersInjector<SocialImportManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IUserPreferencesManager> userPreferencesProvider;

  public SocialImportManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IUserPreferencesManager> userPreferencesProvider) {
    // These asserts reject null providers only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<SocialImportManager> create(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IUserPreferencesManager> userPreferencesProvider) {
    return new SocialImportManager_MembersInjector(
        contextProvider, apiServiceProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(SocialImportManager instance) {
    // Fails before any assignment, so a null target never gets partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
    // Unlike the API service, preferences are resolved eagerly.
    instance.userPreferences = userPreferencesProvider.get();
  }

  public static void injectMContext(SocialImportManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMApiService(
      SocialImportManager instance, Provider<IApiService> apiServiceProvider) {
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }

  public static void injectUserPreferences(
      SocialImportManager instance, Provider<IUserPreferencesManager> userPreferencesProvider) {
    instance.userPreferences = userPreferencesProvider.get();
  }
}
