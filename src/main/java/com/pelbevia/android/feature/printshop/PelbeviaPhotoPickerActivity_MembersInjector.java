/*
 * Fills the photo picker activity's injected field. injectMembers wraps the repository provider in
 * DoubleCheck.lazy, so the activity gets a Lazy that calls the provider once, on the first get(),
 * and returns that same instance afterwards. A null target throws NullPointerException. The static
 * injectContentRepository makes the same assignment without the null check.
 */
package com.pelbevia.android.feature.printshop;

import com.pelbevia.android.data.content.ContentRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PelbeviaPhotoPickerActivity_MembersInjector
    implements MembersInjector<PelbeviaPhotoPickerActivity> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public PelbeviaPhotoPickerActivity_MembersInjector(
      Provider<ContentRepository> contentRepositoryProvider) {
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<PelbeviaPhotoPickerActivity> create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new PelbeviaPhotoPickerActivity_MembersInjector(contentRepositoryProvider);
  }

  @Override
  public void injectMembers(PelbeviaPhotoPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectContentRepository(
      PelbeviaPhotoPickerActivity instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }
}
