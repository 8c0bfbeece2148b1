/*
 * Builds a new ContentManager on every get() call from six providers held since construction. Only
 * the Context is resolved immediately. The content and album repositories, user preferences
 * manager, auth repository and shared preferences are passed as DoubleCheck.lazy wrappers, so each
 * is fetched on first use by that ContentManager and then reused by it. Each get() makes fresh
 * wrappers, so every manager's wrappers call their providers on their own.
 */
package com.pelbevia.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentManager_Factory implements Factory<ContentManager> {
  /**
   * Providers are stored, not resolved, so nothing is created until get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ContentManager_Factory(
      Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Asserts check only when assertions are enabled; otherwise a null provider surfaces later as
    // a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ContentManager get() {
    // Argument order follows ContentManager's constructor: context, content, album, preferences,
    // auth, shared preferences.
    return new ContentManager(
        contextProvider.get(),
        DoubleCheck.lazy(contentRepositoryProvider),
        DoubleCheck.lazy(albumRepositoryProvider),
        DoubleCheck.lazy(userPreferencesManagerProvider),
        DoubleCheck.lazy(authRepositoryProvider),
        DoubleCheck.lazy(sharedPreferencesProvider));
  }

  /**
   * Static equivalent of the constructor for callers that hold only providers.
   */
  public static Factory<ContentManager> create(
      Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ContentManager_Factory(
        contextProvider,
        contentRepositoryProvider,
        albumRepositoryProvider,
        userPreferencesManagerProvider,
        authRepositoryProvider,
        sharedPreferencesProvider);
  }
}
