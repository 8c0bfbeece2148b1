/*
 * Fills the three injected fields of StorageStatusReceiver from providers supplied at
 * construction. The notification helper is taken eagerly from its provider on each injection. The
 * auth repository and preferences manager are wrapped with DoubleCheck.lazy, so each receiver gets
 * a Lazy that calls its provider at most once, on the first get(). The static inject methods set
 * one field each in the same way, for callers that inject fields one at a time.
 */
package com.pelbevia.android.receiver;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StorageStatusReceiver_MembersInjector implements MembersInjector<StorageStatusReceiver> {
  private final Provider<PremiumNotificationHelper> notificationHelperProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  public StorageStatusReceiver_MembersInjector(
      Provider<PremiumNotificationHelper> notificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    // These checks run only when Java assertions are enabled. With assertions off, a null provider
    // is stored unchecked.
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  public static MembersInjector<StorageStatusReceiver> create(
      Provider<PremiumNotificationHelper> notificationHelperProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    return new StorageStatusReceiver_MembersInjector(
        notificationHelperProvider, authRepositoryProvider, userPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(StorageStatusReceiver instance) {
    // A null receiver fails at once with a described NullPointerException rather than at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationHelper = notificationHelperProvider.get();
    // Each call creates a fresh Lazy, so separate receivers, or repeated injections into one
    // receiver, do not share a memoized repository unless the provider itself returns a shared
    // one.
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  public static void injectNotificationHelper(
      StorageStatusReceiver instance, Provider<PremiumNotificationHelper> notificationHelperProvider) {
    instance.notificationHelper = notificationHelperProvider.get();
  }

  public static void injectAuthRepository(
      StorageStatusReceiver instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = DoubleCheck.lazy(authRepositoryProvider);
  }

  public static void injectUserPreferencesManager(
      StorageStatusReceiver instance,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }
}
