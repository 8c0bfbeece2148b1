/*
 * Fills an IntroPresenter's dependency fields from four providers that the injector holds from
 * construction. injectMembers sets all four in one pass. Each static inject method sets a single
 * field from a provider passed in, so a field can be injected without building an injector. The
 * auth repository is wrapped as a Lazy through DoubleCheck, so it is fetched on first use. The
 * other three are fetched at injection time.
 */
package com.pelbevia.android.feature.intro;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class IntroPresenter_MembersInjector implements MembersInjector<IntroPresenter> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IAuthUtil> authUtilProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<StringCache> stringCacheProvider;

  public IntroPresenter_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAuthUtil> authUtilProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<StringCache> stringCacheProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert authUtilProvider != null;
    this.authUtilProvider = authUtilProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert stringCacheProvider != null;
    this.stringCacheProvider = stringCacheProvider;
  }

  public static MembersInjector<IntroPresenter> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IAuthUtil> authUtilProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<StringCache> stringCacheProvider) {
    return new IntroPresenter_MembersInjector(
        authRepositoryProvider, authUtilProvider, trackerManagerProvider, stringCacheProvider);
  }

  @Override
  public void injectMembers(IntroPresenter instance) {
    if (instance == null) {
      // The exception is thrown before any field is touched, so a null instance never ends up half
      // injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy waits until the presenter first calls get() before calling the provider,
    // then caches that first result for every later call.
    instance.authRepositoryLazy = DoubleCheck.lazy(authRepositoryProvider);
    instance.authUtil = authUtilProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.stringCache = stringCacheProvider.get();
  }

  public static void injectAuthRepository(
      IntroPresenter instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepositoryLazy = DoubleCheck.lazy(authRepositoryProvider);
  }

  public static void injectAuthUtil(IntroPresenter instance, Provider<IAuthUtil> authUtilProvider) {
    instance.authUtil = authUtilProvider.get();
  }

  public static void injectTrackerManager(
      IntroPresenter instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectCache(IntroPresenter instance, Provider<StringCache> stringCacheProvider) {
    instance.stringCache = stringCacheProvider.get();
  }
}
