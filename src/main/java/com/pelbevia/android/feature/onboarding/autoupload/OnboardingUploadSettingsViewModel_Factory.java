/*
 * Builds OnboardingUploadSettingsViewModel instances for the injection graph. Each get() resolves
 * the application at once, wraps the upload and media repositories as Lazy handles, and constructs
 * the view model. It then runs the view model through the members injector, so any field-injected
 * members are filled before the view model is returned.
 */
package com.pelbevia.android.feature.onboarding.autoupload;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.upload.UploadRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OnboardingUploadSettingsViewModel_Factory implements Factory<OnboardingUploadSettingsViewModel> {
  private final MembersInjector<OnboardingUploadSettingsViewModel> membersInjector;

  private final Provider<PelbeviaApplication> applicationProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public OnboardingUploadSettingsViewModel_Factory(
      MembersInjector<OnboardingUploadSettingsViewModel> membersInjector,
      Provider<PelbeviaApplication> applicationProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    // Assertions guard against null arguments only when they are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * No caching: every call creates and injects a fresh view model, so any reuse has to happen in
   * the caller.
   */
  @Override
  public OnboardingUploadSettingsViewModel get() {
    // Constructor injection happens before member injection, so field-injected members are still
    // unset while the view model's constructor runs. The two repositories are built only when the
    // view model first calls get() on their handles.
    return MembersInjectors.injectMembers(membersInjector, new OnboardingUploadSettingsViewModel(applicationProvider.get(), DoubleCheck.lazy(uploadRepositoryProvider), DoubleCheck.lazy(mediaRepositoryProvider)));
  }

  public static Factory<OnboardingUploadSettingsViewModel> create(
      MembersInjector<OnboardingUploadSettingsViewModel> membersInjector,
      Provider<PelbeviaApplication> applicationProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new OnboardingUploadSettingsViewModel_Factory(membersInjector, applicationProvider, uploadRepositoryProvider, mediaRepositoryProvider);
  }
}
