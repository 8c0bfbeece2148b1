/*
 * Assigns the five injected fields of EditContentManager from providers held since construction.
 * The Context is fetched from its provider during injection, while the API service, content
 * repository, content details manager and content manager are wrapped with DoubleCheck.lazy. Each
 * wrapper calls its provider only on the first get() and returns that same instance afterwards.
 * The static inject methods each set one field the same way injectMembers does.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EditContentManager_MembersInjector
    implements MembersInjector<EditContentManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<IContentDetailsManager> contentDetailsManagerProvider;

  private final Provider<IContentManager> contentManagerProvider;

  public EditContentManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IContentManager> contentManagerProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider is stored and fails later on use.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert contentDetailsManagerProvider != null;
    this.contentDetailsManagerProvider = contentDetailsManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  public static MembersInjector<EditContentManager> create(
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IContentManager> contentManagerProvider) {
    return new EditContentManager_MembersInjector(
        contextProvider,
        apiServiceProvider,
        contentRepositoryProvider,
        contentDetailsManagerProvider,
        contentManagerProvider);
  }

  @Override
  public void injectMembers(EditContentManager instance) {
    // Rejects a null target before any field is touched, so injection is never partly applied.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context is resolved eagerly, so its provider must be ready at injection time.
    instance.context = contextProvider.get();
    // DoubleCheck makes the single provider call thread-safe, so concurrent first get() calls
    // share one instance.
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }

  /**
   * Like the three static setters that follow, replaces only this one field and leaves the others
   * as they are.
   */
  public static void injectMContext(EditContentManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMApiService(
      EditContentManager instance, Provider<IApiService> apiServiceProvider) {
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }

  public static void injectMContentRepository(
      EditContentManager instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectMDetailManager(
      EditContentManager instance, Provider<IContentDetailsManager> contentDetailsManagerProvider) {
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
  }

  public static void injectMContentManager(
      EditContentManager instance, Provider<IContentManager> contentManagerProvider) {
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }
}
