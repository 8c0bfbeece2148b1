/*
 * Provides IUploadSettingsPresenter to Dagger by resolving an UploadRepository and an IUserManager
 * on each request and passing them to PresentersModule.provideUploadSettingsPresenter. No result
 * is kept between calls.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.feature.common.uploadsettings.IUploadSettingsPresenter;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideUploadSettingsPresenterFactory
    implements Factory<IUploadSettingsPresenter> {
  private final PresentersModule module;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<IUserManager> userManagerProvider;

  public PresentersModule_ProvideUploadSettingsPresenterFactory(
      PresentersModule module,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<IUserManager> userManagerProvider) {
    assert module != null;
    this.module = module;
    // Checked only under enabled assertions. A missing provider otherwise surfaces as a
    // NullPointerException when get() dereferences it.
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public IUploadSettingsPresenter get() {
    // The repository provider is resolved before the user manager provider, so if the repository
    // throws, the user manager is never requested. A null presenter from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUploadSettingsPresenter(
            uploadRepositoryProvider.get(), userManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUploadSettingsPresenter> create(
      PresentersModule module,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<IUserManager> userManagerProvider) {
    return new PresentersModule_ProvideUploadSettingsPresenterFactory(
        module, uploadRepositoryProvider, userManagerProvider);
  }
}
