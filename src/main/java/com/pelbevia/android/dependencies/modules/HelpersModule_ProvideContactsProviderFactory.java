/*
 * Builds a ContactsProvider for injection: get() fetches a Context from the held provider, passes
 * it to HelpersModule.provideContactsProvider, and throws a NullPointerException if that returns
 * null. The static proxy makes the same module call with a Context the caller already holds,
 * skipping both the provider and the null check.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.feature.invite.ContactsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpersModule_ProvideContactsProviderFactory
    implements Factory<ContactsProvider> {
  private final HelpersModule module;

  private final Provider<Context> contextProvider;

  public HelpersModule_ProvideContactsProviderFactory(
      HelpersModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsProvider get() {
    return Preconditions.checkNotNull(
        module.provideContactsProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create() does the same as the constructor; it only narrows the return type to Factory.
   */
  public static Factory<ContactsProvider> create(
      HelpersModule module, Provider<Context> contextProvider) {
    return new HelpersModule_ProvideContactsProviderFactory(module, contextProvider);
  }

  /** Proxies {@link HelpersModule#provideContactsProvider(Context)}. */
  public static ContactsProvider proxyProvideContactsProvider(
      HelpersModule instance, Context context) {
    return instance.provideContactsProvider(context);
  }
}
