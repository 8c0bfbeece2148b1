/*
 * Builds RedeemVoucherInteractor objects for dependency injection. The constructor stores a
 * members injector and four providers. Each get() call takes a value from every provider and
 * passes them to the interactor's constructor in a fixed order: repository, bus, thread executor,
 * post-execution thread. It then runs member injection on the new object before returning it. The
 * static create method does nothing more than call the constructor.
 */
package com.pelbevia.android.domain.interactor.voucher;

import com.pelbevia.android.data.voucher.VoucherRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RedeemVoucherInteractor_Factory implements Factory<RedeemVoucherInteractor> {
  private final MembersInjector<RedeemVoucherInteractor> membersInjector;

  private final Provider<VoucherRepository> voucherRepositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RedeemVoucherInteractor_Factory(
      MembersInjector<RedeemVoucherInteractor> membersInjector,
      Provider<VoucherRepository> voucherRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the NullPointerException comes on the first get() instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert voucherRepositoryProvider != null;
    this.voucherRepositoryProvider = voucherRepositoryProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RedeemVoucherInteractor get() {
    // No instance is cached here, so each call builds a new interactor and asks every provider
    // again. The constructor runs before member injection, so injected fields are still unset
    // inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RedeemVoucherInteractor(
            voucherRepositoryProvider.get(),
            busProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<RedeemVoucherInteractor> create(
      MembersInjector<RedeemVoucherInteractor> membersInjector,
      Provider<VoucherRepository> voucherRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RedeemVoucherInteractor_Factory(
        membersInjector,
        voucherRepositoryProvider,
        busProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
