package com.pelbevia.android.feature.tagging;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the Bus inherited from BaseFragment and the fragment's own TagsPresenter.
 */
public final class TagSearchFragment_MembersInjector implements MembersInjector<TagSearchFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<TagsPresenter> tagsPresenterProvider;

  public TagSearchFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<TagsPresenter> tagsPresenterProvider) {
    // Checked only when assertions are enabled.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert tagsPresenterProvider != null;
    this.tagsPresenterProvider = tagsPresenterProvider;
  }

  public static MembersInjector<TagSearchFragment> create(
      Provider<Bus> busProvider,
      Provider<TagsPresenter> tagsPresenterProvider) {
    return new TagSearchFragment_MembersInjector(
        busProvider,
        tagsPresenterProvider);
  }

  @Override
  public void injectMembers(TagSearchFragment instance) {
    // Throws on a null fragment whether or not assertions are on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // Calls get() on each injection, so the presenter is shared only if its binding is scoped.
    instance.presenter = tagsPresenterProvider.get();
  }

  /**
   * Sets the presenter alone and leaves the Bus as it was.
   */
  public static void injectPresenter(
      TagSearchFragment instance, Provider<TagsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
