/*
 * Sets the two injected Lazy fields on a SocialImportDisabler from providers given to the
 * constructor or to create. injectMembers fills both fields, and the two static helpers each fill
 * one field from a provider passed in. Each field gets a DoubleCheck.lazy wrapper, which asks its
 * provider at most once and then returns the cached object on later get() calls.
 */
package com.pelbevia.android.social_import;

import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocialImportDisabler_MembersInjector implements MembersInjector<SocialImportDisabler> {
  private final Provider<IApiService> apiServiceProvider;
  private final Provider<ISocialImportManager> socialImportManagerProvider;

  public SocialImportDisabler_MembersInjector(Provider<IApiService> apiServiceProvider,
      Provider<ISocialImportManager> socialImportManagerProvider) {
    // Only checked when Java assertions are enabled; otherwise a null provider is stored as given.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert socialImportManagerProvider != null;
    this.socialImportManagerProvider = socialImportManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SocialImportDisabler> create(
      Provider<IApiService> apiServiceProvider,
      Provider<ISocialImportManager> socialImportManagerProvider) {
    return new SocialImportDisabler_MembersInjector(
        apiServiceProvider, socialImportManagerProvider);
  }

  @Override
  public void injectMembers(SocialImportDisabler instance) {
    // Fails fast on a null target before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is made on every call, so two injected instances share a service only if the
    // provider hands out the same object.
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
    instance.socialImportManager = DoubleCheck.lazy(socialImportManagerProvider);
  }

  public static void injectMApiService(SocialImportDisabler instance,
      Provider<IApiService> apiServiceProvider) {
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }

  /**
   * Has no null check of its own; a null instance fails on the field write.
   */
  public static void injectMSocialImportManager(SocialImportDisabler instance,
      Provider<ISocialImportManager> socialImportManagerProvider) {
    instance.socialImportManager = DoubleCheck.lazy(socialImportManagerProvider);
  }
}
