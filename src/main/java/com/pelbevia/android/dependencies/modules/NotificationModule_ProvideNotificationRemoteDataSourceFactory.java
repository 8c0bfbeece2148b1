/*
 * Supplies NotificationRemoteDataSource by taking a NotificationServerDataSource from
 * sourceProvider at each get() and handing it to
 * NotificationModule.provideNotificationRemoteDataSource, which returns that same object. get()
 * throws NullPointerException with the message below if the module yields null. This factory keeps
 * no instance between calls, so the single-instance behaviour named by the module's @Singleton is
 * not applied here.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.notification.NotificationRemoteDataSource;
import com.pelbevia.android.data.notification.remote.response.NotificationServerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationRemoteDataSourceFactory
    implements Factory<NotificationRemoteDataSource> {
  private final NotificationModule module;

  private final Provider<NotificationServerDataSource> sourceProvider;

  public NotificationModule_ProvideNotificationRemoteDataSourceFactory(
      NotificationModule module, Provider<NotificationServerDataSource> sourceProvider) {
    // Checked only when assertions are enabled; otherwise a null module or provider is stored and
    // fails at get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public NotificationRemoteDataSource get() {
    return Preconditions.checkNotNull(
        module.provideNotificationRemoteDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRemoteDataSource> create(
      NotificationModule module, Provider<NotificationServerDataSource> sourceProvider) {
    return new NotificationModule_ProvideNotificationRemoteDataSourceFactory(
        module, sourceProvider);
  }

  /** Proxies {@link NotificationModule#provideNotificationRemoteDataSource(NotificationServerDataSource)}. */
  public static NotificationRemoteDataSource proxyProvideNotificationRemoteDataSource(
      NotificationModule instance, NotificationServerDataSource notificationServerDataSource) {
    // Calls the module method directly with a caller-supplied source, skipping both the provider
    // lookup and the null check that get() applies.
    return instance.provideNotificationRemoteDataSource(notificationServerDataSource);
  }
}
