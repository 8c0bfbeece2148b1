/*
 * Feeds the Context from its provider into PrintShopModule.printShop on each get() and requires a
 * non-null PrintShop. Any reuse of one instance comes from the component's scoping, not from this
 * factory.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.manager.printshop.PrintShop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintShopModule_PrintShopFactory implements Factory<PrintShop> {
  private final PrintShopModule module;

  private final Provider<Context> contextProvider;

  public PrintShopModule_PrintShopFactory(
      PrintShopModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrintShop get() {
    // The context provider is resolved fresh on every call before the module runs. If the module
    // returns null, NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.printShop(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrintShop> create(
      PrintShopModule module, Provider<Context> contextProvider) {
    return new PrintShopModule_PrintShopFactory(module, contextProvider);
  }
}
