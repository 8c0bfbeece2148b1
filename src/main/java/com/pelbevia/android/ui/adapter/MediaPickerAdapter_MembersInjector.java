/*
 * Sets MediaPickerAdapter's contentRepository field to a Dagger lazy wrapper around a provider, so
 * the repository is fetched on the first get() and the same instance is returned after that.
 * injectMembers rejects a null adapter with a NullPointerException, while the static
 * injectContentRepository makes the same assignment without that check.
 */
package com.pelbevia.android.ui.adapter;

import com.pelbevia.android.data.content.ContentRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MediaPickerAdapter_MembersInjector
    implements MembersInjector<MediaPickerAdapter> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public MediaPickerAdapter_MembersInjector(
      Provider<ContentRepository> contentRepositoryProvider) {
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public void injectMembers(MediaPickerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static MembersInjector<MediaPickerAdapter> create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new MediaPickerAdapter_MembersInjector(contentRepositoryProvider);
  }

  public static void injectContentRepository(
      MediaPickerAdapter instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }
}
