/*
 * Fills UploadFolderPickerFragment's injected fields: the base fragment's Bus through the base
 * injector, then the empty timeline helper and the presenter. Both of these fields get
 * provider.get() at injection time, not a Lazy wrapper. The presenter and helper therefore exist
 * as soon as inject(this) returns in onCreate, before setView is called. The static methods set a
 * single field each in the same way.
 */
package com.pelbevia.android.feature.common.folderpicker;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadFolderPickerFragment_MembersInjector implements MembersInjector<UploadFolderPickerFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<EmptyTimelineHelper> emptyTimelineHelperProvider;

  private final Provider<IUploadFolderPickerPresenter> presenterProvider;

  public UploadFolderPickerFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<EmptyTimelineHelper> emptyTimelineHelperProvider,
      Provider<IUploadFolderPickerPresenter> presenterProvider) {
    // Enforced only with assertions enabled; otherwise a null provider is stored and fails when
    // injection calls it.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert emptyTimelineHelperProvider != null;
    this.emptyTimelineHelperProvider = emptyTimelineHelperProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadFolderPickerFragment> create(
      Provider<Bus> busProvider,
      Provider<EmptyTimelineHelper> emptyTimelineHelperProvider,
      Provider<IUploadFolderPickerPresenter> presenterProvider) {
    return new UploadFolderPickerFragment_MembersInjector(
        busProvider, emptyTimelineHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UploadFolderPickerFragment instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    instance.emptyTimelineHelper = emptyTimelineHelperProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectEmptyTimelineHelper(
      UploadFolderPickerFragment instance,
      Provider<EmptyTimelineHelper> emptyTimelineHelperProvider) {
    instance.emptyTimelineHelper = emptyTimelineHelperProvider.get();
  }

  public static void injectPresenter(
      UploadFolderPickerFragment instance,
      Provider<IUploadFolderPickerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
