/*
 * Sets UploadFolderPickerPresenter's media repository from its provider. injectMembers rejects a
 * null instance with NullPointerException and then calls get() once. The repository is therefore
 * fetched at injection time rather than on first use. injectMediaRepository does the same for a
 * single instance. The constructor's assertion on the provider only checks when assertions are
 * enabled.
 */
package com.pelbevia.android.feature.common.folderpicker;

import com.pelbevia.android.data.media.MediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadFolderPickerPresenter_MembersInjector implements MembersInjector<UploadFolderPickerPresenter> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public UploadFolderPickerPresenter_MembersInjector(
      Provider<MediaRepository> mediaRepositoryProvider) {
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  public static MembersInjector<UploadFolderPickerPresenter> create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new UploadFolderPickerPresenter_MembersInjector(mediaRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadFolderPickerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mediaRepository = mediaRepositoryProvider.get();
  }

  public static void injectMediaRepository(
      UploadFolderPickerPresenter instance, Provider<MediaRepository> mediaRepositoryProvider) {
    instance.mediaRepository = mediaRepositoryProvider.get();
  }
}
