/*
 * Dagger members injector for SearchManager: injectMembers fills the auth utility, API service and
 * content repository fields from their providers after rejecting a null target, and the static
 * inject methods each set a single field.
 */
package com.pelbevia.android.feature.search.manager;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SearchManager_MembersInjector implements MembersInjector<SearchManager> {
  private final Provider<IAuthUtil> authUtilProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public SearchManager_MembersInjector(
      Provider<IAuthUtil> authUtilProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    assert authUtilProvider != null;
    this.authUtilProvider = authUtilProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<SearchManager> create(
      Provider<IAuthUtil> authUtilProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new SearchManager_MembersInjector(
        authUtilProvider, apiServiceProvider, contentRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchManager instance) {
    // The check runs before any provider is called, so a null target never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authUtil = authUtilProvider.get();
    instance.apiService = apiServiceProvider.get();
    // DoubleCheck.lazy wraps the provider, so the repository is obtained on the first get() and
    // the same instance is returned on later calls; the other two fields are fetched eagerly.
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectAuthUtil(SearchManager instance, Provider<IAuthUtil> authUtilProvider) {
    instance.authUtil = authUtilProvider.get();
  }

  public static void injectApiService(
      SearchManager instance, Provider<IApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * This uses the same Lazy wrapping as injectMembers, so both paths behave the same way.
   */
  public static void injectContentRepository(
      SearchManager instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }
}
