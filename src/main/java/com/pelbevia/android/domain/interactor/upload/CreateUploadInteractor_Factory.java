/*
 * Builds CreateUploadInteractor instances for Dagger. The constructor and create() only keep the
 * providers. Each get() hands the upload repository to a new interactor as a Lazy wrapper and
 * resolves both executors at once, then runs member injection on the instance.
 */
package com.pelbevia.android.domain.interactor.upload;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateUploadInteractor_Factory implements Factory<CreateUploadInteractor> {
  /**
   * Applied to each new interactor after its constructor returns, to fill its injectable fields
   * and methods.
   */
  private final MembersInjector<CreateUploadInteractor> membersInjector;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateUploadInteractor_Factory(
      MembersInjector<CreateUploadInteractor> membersInjector,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null provider is kept
    // until get() or the Lazy wrapper uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateUploadInteractor get() {
    // The repository is produced only when the interactor first calls get() on its wrapper and is
    // cached after that, while the executors are requested now. Each call yields a new interactor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreateUploadInteractor(
            DoubleCheck.lazy(uploadRepositoryProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut to the constructor, returning the result typed as Factory.
   */
  public static Factory<CreateUploadInteractor> create(
      MembersInjector<CreateUploadInteractor> membersInjector,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateUploadInteractor_Factory(
        membersInjector,
        uploadRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
