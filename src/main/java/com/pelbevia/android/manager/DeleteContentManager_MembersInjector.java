/*
 * Fills the two @Inject fields of a DeleteContentManager. The Context is fetched at once, while
 * the API service is wrapped with DoubleCheck.lazy, so its provider is called only on the
 * manager's first apiService.get(), once per wrapper.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DeleteContentManager_MembersInjector
    implements MembersInjector<DeleteContentManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  public DeleteContentManager_MembersInjector(
      Provider<Context> contextProvider, Provider<IApiService> apiServiceProvider) {
    // Asserts run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DeleteContentManager> create(
      Provider<Context> contextProvider, Provider<IApiService> apiServiceProvider) {
    return new DeleteContentManager_MembersInjector(contextProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DeleteContentManager instance) {
    // A null instance fails fast here; the static setters below have no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }

  public static void injectMContext(
      DeleteContentManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMApiService(
      DeleteContentManager instance, Provider<IApiService> apiServiceProvider) {
    // Each call makes a new lazy wrapper, dropping any service the old wrapper had fetched.
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }
}
