/*
 * Fills the injectable fields of an AlbumFragment from six providers captured at construction.
 * injectMembers first sets the bus field declared on BaseFragment through that class's injector,
 * then the fragment's own fields, some resolved immediately and some wrapped as Lazy. The
 * user-preferences provider is read twice per injection: once eagerly and once behind a Lazy.
 */
package com.pelbevia.android.feature.album;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumFragment_MembersInjector implements MembersInjector<AlbumFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<EmptyTimelineHelper> emptyTimelineHelperProvider;

  /**
   * Backs both userPreferencesManager and mUserPreferencesManager.
   */
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IAlbumFragmentPresenter> presenterProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<IUserManager> userManagerProvider;

  public AlbumFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<EmptyTimelineHelper> emptyTimelineHelperProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IAlbumFragmentPresenter> presenterProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IUserManager> userManagerProvider) {
    // Assertions run only when enabled; with them off, a null provider is stored without
    // complaint.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert emptyTimelineHelperProvider != null;
    this.emptyTimelineHelperProvider = emptyTimelineHelperProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AlbumFragment> create(
      Provider<Bus> busProvider,
      Provider<EmptyTimelineHelper> emptyTimelineHelperProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IAlbumFragmentPresenter> presenterProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IUserManager> userManagerProvider) {
    return new AlbumFragment_MembersInjector(
        busProvider,
        emptyTimelineHelperProvider,
        userPreferencesManagerProvider,
        presenterProvider,
        contentRepositoryProvider,
        userManagerProvider);
  }

  @Override
  public void injectMembers(AlbumFragment instance) {
    // A null fragment throws here before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // These three call get() now, so building their dependencies happens during injection.
    instance.emptyTimelineHelper = emptyTimelineHelperProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
    instance.presenter = presenterProvider.get();
    // Lazy fields defer get() until first use and cache the result inside each wrapper.
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.mUserManager = DoubleCheck.lazy(userManagerProvider);
    // This Lazy is separate from the eager field above: its first get() calls the provider again,
    // so the two fields hold the same object only if the provider returns one shared instance.
    instance.mUserPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }
}
