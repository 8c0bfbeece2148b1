/*
 * Injects every dependency field of PrintShopActivity from seven providers, covering superclass
 * fields as well as its own. injectMembers first fills fields through
 * BaseActivity_MembersInjector, then the NavigationActivity tracker field, then the four
 * PrintShopActivity fields. PrintShop and BooleanCache are taken from their providers at once,
 * while the auth repository and tracker manager are wrapped in DoubleCheck.lazy and resolved on
 * the first get(). The static inject methods each set one field.
 */
package com.pelbevia.android.feature.printshop;

import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.feature.common.NavigationActivity_MembersInjector;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.manager.printshop.PrintShop;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PrintShopActivity_MembersInjector implements MembersInjector<PrintShopActivity> {
  /**
   * Used three times: by BaseActivity_MembersInjector, by NavigationActivity_MembersInjector and
   * for this class's own Lazy tracker field.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  /**
   * Also shared: the base injector receives it, and this class gets a Lazy over it.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PrintShop> printShopProvider;

  private final Provider<BooleanCache> booleanCacheProvider;

  public PrintShopActivity_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PrintShop> printShopProvider,
      Provider<BooleanCache> booleanCacheProvider) {
    // These asserts fire only when assertions are enabled at runtime.
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert premiumNotificationHelperProvider != null;
    this.premiumNotificationHelperProvider = premiumNotificationHelperProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert printShopProvider != null;
    this.printShopProvider = printShopProvider;
    assert booleanCacheProvider != null;
    this.booleanCacheProvider = booleanCacheProvider;
  }

  public static MembersInjector<PrintShopActivity> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<PremiumNotificationHelper> premiumNotificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PrintShop> printShopProvider,
      Provider<BooleanCache> booleanCacheProvider) {
    return new PrintShopActivity_MembersInjector(
        trackerManagerProvider,
        userPreferencesManagerProvider,
        userManagerProvider,
        premiumNotificationHelperProvider,
        authRepositoryProvider,
        printShopProvider,
        booleanCacheProvider);
  }

  @Override
  public void injectMembers(PrintShopActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    BaseActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectMUserPreferencesManager(
        instance, userPreferencesManagerProvider);
    BaseActivity_MembersInjector.injectMUserManager(instance, userManagerProvider);
    BaseActivity_MembersInjector.injectPremiumNotificationHelper(
        instance, premiumNotificationHelperProvider);
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider);
    // NavigationActivity's tracker field is fed from the same provider as the base class field.
    NavigationActivity_MembersInjector.injectMTrackerManager(instance, trackerManagerProvider);
    // get() runs now, so the PrintShop and BooleanCache instances exist as soon as injection
    // finishes.
    instance.printShop = printShopProvider.get();
    // Lazy wrappers defer the provider call until the first get(); DoubleCheck then returns that
    // one instance for this activity.
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    instance.booleanCache = booleanCacheProvider.get();
  }

  public static void injectPrintShop(
      PrintShopActivity instance, Provider<PrintShop> printShopProvider) {
    instance.printShop = printShopProvider.get();
  }

  public static void injectAuthRepository(
      PrintShopActivity instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }

  /**
   * Sets trackerManager with the same Lazy wrapping that injectMembers uses.
   */
  public static void injectMTrackerManager(
      PrintShopActivity instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  public static void injectBooleanCache(
      PrintShopActivity instance, Provider<BooleanCache> booleanCacheProvider) {
    // Unlike the Lazy fields, this calls the provider immediately.
    instance.booleanCache = booleanCacheProvider.get();
  }
}
