/*
 * Injects TagPickerAdapter's mTagManager field. Each injection wraps the provider in
 * DoubleCheck.lazy, so the ITagsManager is requested only on the first get() and that instance is
 * reused.
 */
package com.pelbevia.android.ui.adapter;

import com.pelbevia.android.feature.tagging.ITagsManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TagPickerAdapter_MembersInjector implements MembersInjector<TagPickerAdapter> {
  private final Provider<ITagsManager> tagsProvider;

  public TagPickerAdapter_MembersInjector(Provider<ITagsManager> tagsProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored.
    assert tagsProvider != null;
    this.tagsProvider = tagsProvider;
  }

  public static MembersInjector<TagPickerAdapter> create(Provider<ITagsManager> tagsProvider) {
    return new TagPickerAdapter_MembersInjector(tagsProvider);
  }

  @Override
  public void injectMembers(TagPickerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTagManager = DoubleCheck.lazy(tagsProvider);
  }

  /**
   * Static form of the same lazy wrapping for a separately supplied provider. It has no explicit
   * null check on instance.
   */
  public static void injectMTagManager(
      TagPickerAdapter instance, Provider<ITagsManager> mTagManagerProvider) {
    instance.mTagManager = DoubleCheck.lazy(mTagManagerProvider);
  }
}
