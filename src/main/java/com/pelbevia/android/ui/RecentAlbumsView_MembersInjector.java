/*
 * Fills RecentAlbumsView's two injected fields from providers supplied at construction.
 * injectMembers rejects a null view and asks each provider for a value on every call. The static
 * methods each set a single field.
 */
package com.pelbevia.android.ui;

import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.util.ThumbnailHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentAlbumsView_MembersInjector implements MembersInjector<RecentAlbumsView> {
  private final Provider<ThumbnailHelper> thumbnailHelperProvider;
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  public RecentAlbumsView_MembersInjector(
      Provider<ThumbnailHelper> thumbnailHelperProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider surfaces
    // as a NullPointerException at the first get().
    assert thumbnailHelperProvider != null;
    this.thumbnailHelperProvider = thumbnailHelperProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  public static MembersInjector<RecentAlbumsView> create(
      Provider<ThumbnailHelper> thumbnailHelperProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    return new RecentAlbumsView_MembersInjector(
        thumbnailHelperProvider, userPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(RecentAlbumsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether different views share one helper depends on the
    // provider.
    instance.thumbnailHelper = thumbnailHelperProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  public static void injectThumbnailHelper(
      RecentAlbumsView instance, Provider<ThumbnailHelper> thumbnailHelperProvider) {
    instance.thumbnailHelper = thumbnailHelperProvider.get();
  }

  public static void injectUserPreferencesManager(
      RecentAlbumsView instance, Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }
}
