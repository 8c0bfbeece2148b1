/*
 * Fills a LoginPresenter's nine injected fields from providers captured at construction. Every
 * field is wrapped with DoubleCheck.lazy, so injectMembers calls no provider itself; each
 * dependency is first obtained when the presenter calls get on its field, and that instance is
 * reused afterwards. Separate static methods set one field each with the same wrapping, and create
 * is a factory mirroring the constructor.
 */
package com.pelbevia.android.feature.login;

import android.content.Context;

import com.pelbevia.android.domain.interactor.auth.ExchangeAuthCodeInteractor;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.manager.UserUpdater;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * One provider per injected field of LoginPresenter, held for the injector's lifetime and shared
   * by every presenter it injects.
   */
  private final Provider<ExchangeAuthCodeInteractor> exchangeAuthCodeInteractorProvider;
  private final Provider<IAuthUtil> authUtilProvider;
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<IUserManager> userManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TrackerManager> trackerManagerProvider;
  private final Provider<BooleanCache> booleanCacheProvider;
  private final Provider<StringCache> stringCacheProvider;
  private final Provider<UserUpdater> userUpdaterProvider;

  public LoginPresenter_MembersInjector(
      Provider<ExchangeAuthCodeInteractor> exchangeAuthCodeInteractorProvider,
      Provider<IAuthUtil> authUtilProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<Context> contextProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<BooleanCache> booleanCacheProvider,
      Provider<StringCache> stringCacheProvider,
      Provider<UserUpdater> userUpdaterProvider) {
    // These null checks are Java asserts, active only when assertions are enabled; with them off a
    // null provider is stored and only surfaces later.
    assert exchangeAuthCodeInteractorProvider != null;
    this.exchangeAuthCodeInteractorProvider = exchangeAuthCodeInteractorProvider;
    assert authUtilProvider != null;
    this.authUtilProvider = authUtilProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert booleanCacheProvider != null;
    this.booleanCacheProvider = booleanCacheProvider;
    assert stringCacheProvider != null;
    this.stringCacheProvider = stringCacheProvider;
    assert userUpdaterProvider != null;
    this.userUpdaterProvider = userUpdaterProvider;
  }

  /**
   * Returns a fresh injector holding the given providers in constructor order.
   */
  public static MembersInjector<LoginPresenter> create(
      Provider<ExchangeAuthCodeInteractor> exchangeAuthCodeInteractorProvider,
      Provider<IAuthUtil> authUtilProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<Context> contextProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<BooleanCache> booleanCacheProvider,
      Provider<StringCache> stringCacheProvider,
      Provider<UserUpdater> userUpdaterProvider) {
    return new LoginPresenter_MembersInjector(
        exchangeAuthCodeInteractorProvider,
        authUtilProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        contextProvider,
        trackerManagerProvider,
        booleanCacheProvider,
        stringCacheProvider,
        userUpdaterProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Null targets are rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each DoubleCheck.lazy call makes a new Lazy, so two presenters injected here do not share
    // cached instances unless the provider itself returns a shared one.
    instance.exchangeAuthCodeInteractor = DoubleCheck.lazy(exchangeAuthCodeInteractorProvider);
    instance.authUtil = DoubleCheck.lazy(authUtilProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    // Context is lazy too, so onUserPreferencesReceived is where it is first resolved.
    instance.context = DoubleCheck.lazy(contextProvider);
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    instance.booleanCache = DoubleCheck.lazy(booleanCacheProvider);
    instance.stringCache = DoubleCheck.lazy(stringCacheProvider);
    instance.userUpdater = DoubleCheck.lazy(userUpdaterProvider);
  }

  /**
   * Sets only this field with a fresh Lazy, replacing any earlier one along with whatever instance
   * it had cached.
   */
  public static void injectExchangeAuthCodeInteractor(
      LoginPresenter instance,
      Provider<ExchangeAuthCodeInteractor> exchangeAuthCodeInteractorProvider) {
    instance.exchangeAuthCodeInteractor = DoubleCheck.lazy(exchangeAuthCodeInteractorProvider);
  }

  /**
   * The auth util is first resolved when inviteCodeReceived stores an invite code.
   */
  public static void injectAuthUtil(
      LoginPresenter instance, Provider<IAuthUtil> authUtilProvider) {
    instance.authUtil = DoubleCheck.lazy(authUtilProvider);
  }

  public static void injectUserPreferencesManager(
      LoginPresenter instance,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  /**
   * The user manager serves several presenter handlers; the Lazy resolves it once on first use and
   * each later get returns that same instance.
   */
  public static void injectUserManager(
      LoginPresenter instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectContext(
      LoginPresenter instance, Provider<Context> contextProvider) {
    instance.context = DoubleCheck.lazy(contextProvider);
  }

  public static void injectTrackerManager(
      LoginPresenter instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  /**
   * The boolean cache is first resolved by hasPendingPrintShop, which runs only when no album
   * invite is pending.
   */
  public static void injectBooleanCache(
      LoginPresenter instance, Provider<BooleanCache> booleanCacheProvider) {
    instance.booleanCache = DoubleCheck.lazy(booleanCacheProvider);
  }

  /**
   * The string cache is resolved on every post-login navigation, since hasPendingAlbumInvite is
   * checked first.
   */
  public static void injectStringCache(
      LoginPresenter instance, Provider<StringCache> stringCacheProvider) {
    instance.stringCache = DoubleCheck.lazy(stringCacheProvider);
  }

  public static void injectUserUpdater(
      LoginPresenter instance, Provider<UserUpdater> userUpdaterProvider) {
    instance.userUpdater = DoubleCheck.lazy(userUpdaterProvider);
  }
}
