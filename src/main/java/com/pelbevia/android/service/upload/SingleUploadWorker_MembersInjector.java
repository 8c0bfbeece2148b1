/*
 * Fills the dependencies of a SingleUploadWorker that was created somewhere else, rather than
 * constructing one. injectMembers writes a context, a transfer utility provider and the upload
 * repository straight into the worker's fields, each wrapped as a Lazy. The worker must go through
 * injectMembers before it reads those fields, and the fields must be reachable from this package
 * for the direct assignment to compile.
 */
package com.pelbevia.android.service.upload;

import android.content.Context;

import com.pelbevia.android.data.TransferUtilityProvider;
import com.pelbevia.android.data.upload.UploadRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SingleUploadWorker_MembersInjector implements MembersInjector<SingleUploadWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<TransferUtilityProvider> transferUtilityProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public SingleUploadWorker_MembersInjector(Provider<Context> contextProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.transferUtilityProvider = transferUtilityProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  /**
   * Static entry point that stores the three providers. No injection happens until injectMembers
   * is called.
   */
  public static MembersInjector<SingleUploadWorker> create(Provider<Context> contextProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new SingleUploadWorker_MembersInjector(contextProvider, transferUtilityProvider, uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(SingleUploadWorker instance) {
    // A null worker is rejected right away with a NullPointerException that carries this message,
    // before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call assigns new Lazy wrappers, so injecting the same worker twice replaces the
    // wrappers set by the first call.
    instance.context = DoubleCheck.lazy(contextProvider);
    instance.transferUtilityProvider = DoubleCheck.lazy(transferUtilityProvider);
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }
}
