/*
 * Supplies an ActiveUploadsFragment with its bus, passed through the base fragment injector, and
 * its presenter, which is fetched from its provider when injection runs rather than on first use.
 */
package com.pelbevia.android.feature.timeline.activeuploads;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveUploadsFragment_MembersInjector implements MembersInjector<ActiveUploadsFragment> {
  private final Provider<Bus> bus;

  private final Provider<IActiveUploadsPresenter> presenter;

  public ActiveUploadsFragment_MembersInjector(Provider<Bus> bus,
      Provider<IActiveUploadsPresenter> presenter) {
    assert bus != null;
    this.bus = bus;
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ActiveUploadsFragment> create(Provider<Bus> bus,
      Provider<IActiveUploadsPresenter> presenter) {
    return new ActiveUploadsFragment_MembersInjector(bus, presenter);
  }

  @Override
  public void injectMembers(ActiveUploadsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, bus);
    instance.presenter = presenter.get();
  }
}
