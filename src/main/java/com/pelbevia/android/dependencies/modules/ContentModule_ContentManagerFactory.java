/*
 * Exposes ContentModule.provideContentManager as a Factory of IContentManager. get() pulls a
 * ContentManager from its provider, passes it to the module and throws NullPointerException on a
 * null result. proxyContentManager calls the module method directly with a supplied ContentManager
 * and omits the null check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.interfaces.IContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ContentManagerFactory implements Factory<IContentManager> {
  private final ContentModule module;
  private final Provider<ContentManager> contentManagerProvider;

  public ContentModule_ContentManagerFactory(ContentModule module, Provider<ContentManager> contentManagerProvider) {
    assert module != null;
    this.module = module;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public IContentManager get() {
    // The provider runs first, so any failure while constructing ContentManager surfaces before
    // the module method is called.
    return Preconditions.checkNotNull(
        module.provideContentManager(contentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IContentManager> create(ContentModule module, Provider<ContentManager> contentManagerProvider) {
    return new ContentModule_ContentManagerFactory(module, contentManagerProvider);
  }

  public static IContentManager proxyContentManager(ContentModule instance, ContentManager contentManager) {
    return instance.provideContentManager(contentManager);
  }
}
