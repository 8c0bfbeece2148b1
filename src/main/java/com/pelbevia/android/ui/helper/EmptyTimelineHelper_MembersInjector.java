/*
 * Sets the helper's contentManager field to a DoubleCheck.lazy wrapper around a provider; the
 * helper's constructor asks the app component to inject it. The wrapper calls the provider at most
 * once and returns the cached instance after that, so the content manager is built only when first
 * needed.
 */
package com.pelbevia.android.ui.helper;

import com.pelbevia.android.manager.interfaces.IContentManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EmptyTimelineHelper_MembersInjector implements MembersInjector<EmptyTimelineHelper> {
  private final Provider<IContentManager> contentManagerProvider;

  public EmptyTimelineHelper_MembersInjector(Provider<IContentManager> contentManagerProvider) {
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  public static MembersInjector<EmptyTimelineHelper> create(Provider<IContentManager> contentManagerProvider) {
    return new EmptyTimelineHelper_MembersInjector(contentManagerProvider);
  }

  @Override
  public void injectMembers(EmptyTimelineHelper instance) {
    // A null instance fails at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectMTimelineManager(EmptyTimelineHelper instance, Provider<IContentManager> contentManagerProvider) {
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }
}
