/*
 * Sets the three manager fields of a ContentPagerActivity, each from a Provider wrapped in
 * DoubleCheck.lazy. Nothing is built until the activity first calls get, and later gets return the
 * same object. The methods are static and independent, so each field can be set on its own and in
 * any order.
 */
package com.pelbevia.android.feature.common;

import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger field setters for the abstract ContentPagerActivity; the injectors of its subclasses call
 * them after the BaseActivity fields.
 */
public final class ContentPagerActivity_MembersInjector {

  public static void injectUserManager(
      ContentPagerActivity instance, Provider<IUserManager> userManager) {
    instance.userManager = DoubleCheck.lazy(userManager);
  }

  public static void injectUserPreferencesManager(
      ContentPagerActivity instance, Provider<IUserPreferencesManager> userPreferencesManager) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManager);
  }

  public static void injectContentDetailsManager(
      ContentPagerActivity instance, Provider<IContentDetailsManager> contentDetailsManager) {
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManager);
  }
}
