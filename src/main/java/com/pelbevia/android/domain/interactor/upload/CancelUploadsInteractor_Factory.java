/*
 * Builds CancelUploadsInteractor instances for Dagger. The constructor and create() only store the
 * providers. Each get() passes the upload repository, the content repository and the transfer
 * utility provider to a new interactor as Lazy wrappers, so none of them is produced until the
 * interactor first asks for it. The two executors are resolved immediately. Member injection then
 * runs on the constructed instance.
 */
package com.pelbevia.android.domain.interactor.upload;

import com.pelbevia.android.data.TransferUtilityProvider;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CancelUploadsInteractor_Factory implements Factory<CancelUploadsInteractor> {
  private final MembersInjector<CancelUploadsInteractor> membersInjector;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Supplies the transfer utility dependency, which reaches the interactor only inside a Lazy
   * wrapper.
   */
  private final Provider<TransferUtilityProvider> transferUtilityProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CancelUploadsInteractor_Factory(
      MembersInjector<CancelUploadsInteractor> membersInjector,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert checks only when JVM assertions are enabled; with them off a null provider is
    // stored and fails only when get() or a Lazy wrapper first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert transferUtilityProvider != null;
    this.transferUtilityProvider = transferUtilityProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CancelUploadsInteractor get() {
    // Each Lazy wrapper calls its provider on first use and returns that cached value afterwards.
    // The executors are fetched now, on the calling thread. The constructor finishes before
    // injectMembers, so member-injected fields are unset while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CancelUploadsInteractor(
            DoubleCheck.lazy(uploadRepositoryProvider),
            DoubleCheck.lazy(contentRepositoryProvider),
            DoubleCheck.lazy(transferUtilityProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut to the constructor, returning the result typed as Factory with its arguments
   * in the same order.
   */
  public static Factory<CancelUploadsInteractor> create(
      MembersInjector<CancelUploadsInteractor> membersInjector,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CancelUploadsInteractor_Factory(
        membersInjector,
        uploadRepositoryProvider,
        contentRepositoryProvider,
        transferUtilityProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
