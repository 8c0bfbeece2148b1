/*
 * Injects the Bus into the bus field of a BaseBottomSheetDialogFragment as a DoubleCheck lazy, so
 * the bus is fetched on the fragment's first get() and reused after that. A null instance is
 * rejected with a NullPointerException. injectMBus sets the same field from a given Provider
 * without an injector object.
 */
package com.pelbevia.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseBottomSheetDialogFragment_MembersInjector implements MembersInjector<BaseBottomSheetDialogFragment> {
  private final Provider<Bus> bus;

  public BaseBottomSheetDialogFragment_MembersInjector(Provider<Bus> bus) {
    assert bus != null;
    this.bus = bus;
  }

  public static MembersInjector<BaseBottomSheetDialogFragment> create(Provider<Bus> bus) {
    return new BaseBottomSheetDialogFragment_MembersInjector(bus);
  }

  @Override
  public void injectMembers(BaseBottomSheetDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = DoubleCheck.lazy(bus);
  }

  public static void injectMBus(BaseBottomSheetDialogFragment instance, Provider<Bus> bus) {
    instance.bus = DoubleCheck.lazy(bus);
  }
}
