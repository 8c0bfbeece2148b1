/*
 * Exposes ContentModule.provideContentDetailsCache as a Factory with no other inputs. get() calls
 * the module and throws NullPointerException on a null result, while proxyContentDetailsCache
 * calls the same method without that check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.common.cache.Cache;
import com.pelbevia.android.data.model.ContentDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ContentDetailsCacheFactory implements Factory<Cache<String, ContentDetails>> {
  private final ContentModule module;

  public ContentModule_ContentDetailsCacheFactory(ContentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Cache<String, ContentDetails> get() {
    // Each call reaches the module, which builds a new TTLCache, so sharing depends on the
    // component's scoping, not on this factory.
    return Preconditions.checkNotNull(
        module.provideContentDetailsCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache<String, ContentDetails>> create(ContentModule module) {
    return new ContentModule_ContentDetailsCacheFactory(module);
  }

  public static Cache<String, ContentDetails> proxyContentDetailsCache(ContentModule instance) {
    return instance.provideContentDetailsCache();
  }
}
