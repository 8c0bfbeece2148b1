/*
 * Fills the injected fields of an UploadSettingsFragment. The bus is set through
 * BaseFragment_MembersInjector.injectMBus, then the presenter comes from presenterProvider.get()
 * on every injection. The constructor's null checks are asserts, so they take effect only when
 * Java assertions are enabled.
 */
package com.pelbevia.android.feature.common.uploadsettings;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadSettingsFragment_MembersInjector implements MembersInjector<UploadSettingsFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<IUploadSettingsPresenter> presenterProvider;

  public UploadSettingsFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<IUploadSettingsPresenter> presenterProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadSettingsFragment> create(Provider<Bus> busProvider, Provider<IUploadSettingsPresenter> presenterProvider) {
      return new UploadSettingsFragment_MembersInjector(busProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UploadSettingsFragment instance) {
    // A null fragment fails with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the bus untouched, for callers that inject this one field.
   */
  public static void injectPresenter(UploadSettingsFragment instance, Provider<IUploadSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
