/*
 * Injects four repositories into an UploadMediaPickerPresenter, each wrapped as a lazy handle
 * rather than a ready instance. The providers are stored at construction, checked against null
 * only by asserts, and read at injection time. Because DoubleCheck.lazy is used, no repository is
 * fetched until the presenter first calls get on its handle. From then on, that handle returns the
 * same object on every call.
 */
package com.pelbevia.android.feature.common.mediapicker;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.upload.UploadRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UploadMediaPickerPresenter_MembersInjector implements MembersInjector<UploadMediaPickerPresenter> {
  private final Provider<MediaRepository> mediaRepositoryProvider;
  private final Provider<UploadRepository> uploadRepositoryProvider;
  private final Provider<ContentRepository> contentRepositoryProvider;
  private final Provider<ContentHashRepository> contentHashRepositoryProvider;

  public UploadMediaPickerPresenter_MembersInjector(
      Provider<MediaRepository> mediaRepositoryProvider, 
      Provider<UploadRepository> uploadRepositoryProvider, 
      Provider<ContentRepository> contentRepositoryProvider, 
      Provider<ContentHashRepository> contentHashRepositoryProvider) {
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert contentHashRepositoryProvider != null;
    this.contentHashRepositoryProvider = contentHashRepositoryProvider;
  }

  public static MembersInjector<UploadMediaPickerPresenter> create(Provider<MediaRepository> mediaRepositoryProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<ContentHashRepository> contentHashRepositoryProvider) {
      return new UploadMediaPickerPresenter_MembersInjector(mediaRepositoryProvider, uploadRepositoryProvider, contentRepositoryProvider, contentHashRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadMediaPickerPresenter instance) {
    // Rejects a null presenter before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection creates a new Lazy for every field, so two presenters cache their own values.
    // Whether they share one repository object depends on the scope of the provider.
    instance.mediaRepository = DoubleCheck.lazy(mediaRepositoryProvider);
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.contentHashRepository = DoubleCheck.lazy(contentHashRepositoryProvider);
  }
}
