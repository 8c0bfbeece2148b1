/*
 * Supplies AlbumPickerAdapter's thumbnailHelper field for Dagger. injectMembers fetches a
 * ThumbnailHelper from the provider on every call and writes it into the adapter; a null adapter
 * is rejected with a NullPointerException. The static injectThumbnailHelper sets the same field
 * without that null check.
 */
package com.pelbevia.android.ui.adapter;

import com.pelbevia.android.util.ThumbnailHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPickerAdapter_MembersInjector implements MembersInjector<AlbumPickerAdapter> {
  private final Provider<ThumbnailHelper> thumbnailHelperProvider;

  public AlbumPickerAdapter_MembersInjector(Provider<ThumbnailHelper> thumbnailHelperProvider) {  
    assert thumbnailHelperProvider != null;
    this.thumbnailHelperProvider = thumbnailHelperProvider;
  }

  public static MembersInjector<AlbumPickerAdapter> create(Provider<ThumbnailHelper> thumbnailHelperProvider) {  
      return new AlbumPickerAdapter_MembersInjector(thumbnailHelperProvider);
  }

  @Override
  public void injectMembers(AlbumPickerAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class in the same package can assign it directly.
    instance.thumbnailHelper = thumbnailHelperProvider.get();
  }

  public static void injectThumbnailHelper(AlbumPickerAdapter instance, Provider<ThumbnailHelper> thumbnailHelperProvider) {
    instance.thumbnailHelper = thumbnailHelperProvider.get();
  }
}
