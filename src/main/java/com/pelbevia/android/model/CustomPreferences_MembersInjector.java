/*
 * Dagger members injector that fills the two Lazy manager fields of CustomPreferences from
 * providers; CustomPreferences reaches it through the app component in its own constructor. Each
 * field gets its provider wrapped by DoubleCheck.lazy, so the manager is fetched on the first
 * get() and that same instance is returned on later calls for that field.
 */
package com.pelbevia.android.model;

import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CustomPreferences_MembersInjector implements MembersInjector<CustomPreferences> {
  private final Provider<IUserPreferencesManager> mUserPreferencesManagerProvider;
  private final Provider<IUserManager> mUserManagerProvider;
  public CustomPreferences_MembersInjector(Provider<IUserPreferencesManager> mUserPreferencesManagerProvider, Provider<IUserManager> mUserManagerProvider) {  
    this.mUserPreferencesManagerProvider = mUserPreferencesManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  @Override
  public void injectMembers(CustomPreferences instance) {
    // Fails fast on null instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is created per instance, so memoization is per object and per field, not shared
    // between CustomPreferences instances.
    instance.mUserPreferencesManager = DoubleCheck.lazy(mUserPreferencesManagerProvider);
    instance.mUserManager = DoubleCheck.lazy(mUserManagerProvider);
  }

  public static MembersInjector<CustomPreferences> create(Provider<IUserPreferencesManager> mUserPreferencesManagerProvider, Provider<IUserManager> mUserManagerProvider) {  
      return new CustomPreferences_MembersInjector(mUserPreferencesManagerProvider, mUserManagerProvider);
  }

  /**
   * Static helpers set one field at a time, with the same DoubleCheck wrapping as injectMembers.
   */
  public static void injectMUserPreferencesManager(CustomPreferences instance, Provider<IUserPreferencesManager> mUserPreferencesManagerProvider) {
    instance.mUserPreferencesManager = DoubleCheck.lazy(mUserPreferencesManagerProvider);
  }

  public static void injectMUserManager(CustomPreferences instance, Provider<IUserManager> mUserManagerProvider) {
    instance.mUserManager = DoubleCheck.lazy(mUserManagerProvider);
  }
}
