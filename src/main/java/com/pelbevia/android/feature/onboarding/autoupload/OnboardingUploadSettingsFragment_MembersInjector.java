/*
 * Sets the two injectable fields of an OnboardingUploadSettingsFragment: the bus is handed to the
 * BaseFragment helper, and the view model factory is stored as a Lazy.
 */
package com.pelbevia.android.feature.onboarding.autoupload;

import com.pelbevia.android.feature.common.ViewModelFactory;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OnboardingUploadSettingsFragment_MembersInjector implements MembersInjector<OnboardingUploadSettingsFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OnboardingUploadSettingsFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // Null checks here depend on assertions being enabled at run time.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingUploadSettingsFragment> create(
      Provider<Bus> busProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OnboardingUploadSettingsFragment_MembersInjector(busProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingUploadSettingsFragment instance) {
    if (instance == null) {
      // Rejects a null target before writing anything to it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // The factory is not created now; the first get() on this handle asks the provider once and
    // caches the answer for this fragment.
    instance.viewModelFactory = DoubleCheck.lazy(viewModelFactoryProvider);
  }
}
