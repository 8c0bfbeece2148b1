/*
 * Builds NotificationInteractor instances for Dagger. The constructor and create() only store the
 * providers. Each get() resolves the notification repository and both executors immediately, with
 * no Lazy wrapping, and constructs the interactor with them. It then runs member injection on the
 * new instance and returns it.
 */
package com.pelbevia.android.domain.interactor.notification;

import com.pelbevia.android.data.notification.NotificationRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationInteractor_Factory implements Factory<NotificationInteractor> {
  private final MembersInjector<NotificationInteractor> membersInjector;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public NotificationInteractor_Factory(
      MembersInjector<NotificationInteractor> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts check only when JVM assertions are enabled; otherwise a null provider is kept
    // and the failure appears at the next get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public NotificationInteractor get() {
    // Unlike the other interactors here, the repository is requested right away, so producing it,
    // or any failure while doing so, happens on the thread calling get(). Member injection runs
    // after the constructor, and each call returns a new interactor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NotificationInteractor(
            notificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut to the constructor, returning the result typed as Factory.
   */
  public static Factory<NotificationInteractor> create(
      MembersInjector<NotificationInteractor> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NotificationInteractor_Factory(
        membersInjector,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
