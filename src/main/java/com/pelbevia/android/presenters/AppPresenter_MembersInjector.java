/*
 * Fills an AppPresenter's context and user manager from providers. The context is taken from its
 * provider immediately. The user manager is wrapped in DoubleCheck.lazy, so it is created on its
 * first get() and reused afterwards.
 */
package com.pelbevia.android.presenters;

import android.content.Context;

import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppPresenter_MembersInjector implements MembersInjector<AppPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IUserManager> userManagerProvider;

  public AppPresenter_MembersInjector(Provider<Context> contextProvider, Provider<IUserManager> userManagerProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AppPresenter> create(Provider<Context> contextProvider, Provider<IUserManager> userManagerProvider) {  
      return new AppPresenter_MembersInjector(contextProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(AppPresenter instance) {  
    // Only injectMembers rejects a null instance with a message. The static helpers below would
    // throw a plain NullPointerException on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  /**
   * Assigns only the context, for callers that inject one field at a time.
   */
  public static void injectMContext(AppPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectUserManager(AppPresenter instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }
}
