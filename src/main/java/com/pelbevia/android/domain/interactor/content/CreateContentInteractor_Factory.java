/*
 * Builds CreateContentInteractor instances for Dagger from ten providers and a members injector.
 * The constructor and create() only store them. Each get() differs from most sibling factories in
 * that both the context and the hasher provider are resolved eagerly, together with the two
 * executors. The two repositories, the user manager, the user preferences manager, the tracker
 * manager and the content hash repository are handed over as Lazy wrappers. After construction the
 * members injector runs on the new instance.
 */
package com.pelbevia.android.domain.interactor.content;

import android.content.Context;

import com.pelbevia.android.data.HasherProvider;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateContentInteractor_Factory implements Factory<CreateContentInteractor> {
  private final MembersInjector<CreateContentInteractor> membersInjector;

  /**
   * Resolved eagerly in get(), so any cost or failure in producing the Context happens while the
   * interactor is being built.
   */
  private final Provider<Context> contextProvider;

  /**
   * Also resolved eagerly in get(), unlike the repositories, which the interactor receives wrapped
   * in Lazy.
   */
  private final Provider<HasherProvider> hasherProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  /**
   * One of the six dependencies passed as a Lazy wrapper, requested only when the interactor first
   * calls get() on it and cached after that.
   */
  private final Provider<ContentHashRepository> contentHashRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the providers without calling any of them; dependency resolution happens only in get().
   */
  public CreateContentInteractor_Factory(
      MembersInjector<CreateContentInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<HasherProvider> hasherProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<ContentHashRepository> contentHashRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert checks only when JVM assertions are enabled; with them off a null provider is
    // stored and fails at get() for the eager ones, or when a Lazy wrapper first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert hasherProvider != null;
    this.hasherProvider = hasherProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert contentHashRepositoryProvider != null;
    this.contentHashRepositoryProvider = contentHashRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateContentInteractor get() {
    // Argument order follows the interactor's constructor. Context and hasher come first as
    // resolved values, then six Lazy wrappers, then the two executors, which are also resolved
    // now. The constructor completes before injectMembers fills the member-injected fields, so
    // those fields are not yet set inside the constructor. Each call returns a separate
    // interactor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreateContentInteractor(
            contextProvider.get(),
            hasherProvider.get(),
            DoubleCheck.lazy(contentRepositoryProvider),
            DoubleCheck.lazy(uploadRepositoryProvider),
            DoubleCheck.lazy(userManagerProvider),
            DoubleCheck.lazy(userPreferencesManagerProvider),
            DoubleCheck.lazy(trackerManagerProvider),
            DoubleCheck.lazy(contentHashRepositoryProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut that returns a new factory typed as Factory; its parameters are passed through
   * in the same order.
   */
  public static Factory<CreateContentInteractor> create(
      MembersInjector<CreateContentInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<HasherProvider> hasherProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<ContentHashRepository> contentHashRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateContentInteractor_Factory(
        membersInjector,
        contextProvider,
        hasherProvider,
        contentRepositoryProvider,
        uploadRepositoryProvider,
        userManagerProvider,
        userPreferencesManagerProvider,
        trackerManagerProvider,
        contentHashRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
