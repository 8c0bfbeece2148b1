/*
 * Fills the four @Inject fields of a ContentDetailsManager. The context and the details cache are
 * fetched from their providers right away. The API service and content repository are wrapped with
 * DoubleCheck.lazy, so their providers are called only when the manager first calls get(), and
 * then only once per wrapper. injectMembers throws NullPointerException for a null instance, and
 * the static methods each set a single field.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContentDetailsManager_MembersInjector
    implements MembersInjector<ContentDetailsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Fully qualified because another class named Cache exists in this package.
   */
  private final Provider<com.pelbevia.android.data.common.cache.Cache<String, ContentDetails>>
      contentDetailsCacheProvider;

  public ContentDetailsManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<com.pelbevia.android.data.common.cache.Cache<String, ContentDetails>>
          contentDetailsCacheProvider) {
    // Asserts check only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert contentDetailsCacheProvider != null;
    this.contentDetailsCacheProvider = contentDetailsCacheProvider;
  }

  public static MembersInjector<ContentDetailsManager> create(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<com.pelbevia.android.data.common.cache.Cache<String, ContentDetails>>
          contentDetailsCacheProvider) {
    // Static factory equivalent to the constructor.
    return new ContentDetailsManager_MembersInjector(
        contextProvider,
        apiServiceProvider,
        contentRepositoryProvider,
        contentDetailsCacheProvider);
  }

  @Override
  public void injectMembers(ContentDetailsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    // Each injectMembers call builds a new lazy wrapper, so injecting again discards any service
    // reference the old wrapper had fetched.
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.contentDetailsCache = contentDetailsCacheProvider.get();
  }

  /**
   * The static setters skip the null check that injectMembers makes.
   */
  public static void injectMContext(
      ContentDetailsManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMApiService(
      ContentDetailsManager instance, Provider<IApiService> apiServiceProvider) {
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }

  public static void injectMContentRepository(
      ContentDetailsManager instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectContentDetailsCache(
      ContentDetailsManager instance,
      Provider<com.pelbevia.android.data.common.cache.Cache<String, ContentDetails>>
          contentDetailsCacheProvider) {
    // The cache is resolved at once, unlike the two lazy fields.
    instance.contentDetailsCache = contentDetailsCacheProvider.get();
  }
}
