/*
 * Sets the two lazy manager fields of UserPreferencesManager from Dagger providers. Each field
 * gets a DoubleCheck.lazy wrapper, so its provider is called on the first get() and that instance
 * is returned on every later get().
 */
package com.pelbevia.android.manager;

import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UserPreferencesManager_MembersInjector implements MembersInjector<UserPreferencesManager> {
  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IContentManager> contentManagerProvider;

  public UserPreferencesManager_MembersInjector(
      Provider<IUserManager> userManagerProvider, Provider<IContentManager> contentManagerProvider) {
    // Java assertions run only when enabled, so otherwise a null provider is accepted here.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public void injectMembers(UserPreferencesManager instance) {
    // A null target fails right away instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }

  public static MembersInjector<UserPreferencesManager> create(
      Provider<IUserManager> userManagerProvider,
      Provider<IContentManager> contentManagerProvider) {
    return new UserPreferencesManager_MembersInjector(userManagerProvider, contentManagerProvider);
  }

  /**
   * Static helpers set a single field, using the same lazy wrapping as injectMembers.
   */
  public static void injectMUserManager(
      UserPreferencesManager instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectMContentManager(
      UserPreferencesManager instance, Provider<IContentManager> contentManagerProvider) {
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }
}
