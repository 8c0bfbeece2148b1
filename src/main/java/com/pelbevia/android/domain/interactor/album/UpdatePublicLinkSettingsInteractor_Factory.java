/*
 * Creates UpdatePublicLinkSettingsInteractor objects from an album repository, a background
 * executor and a post-execution thread. The constructor only stores three providers and a members
 * injector. All work happens in get(), which reads each provider, constructs a fresh interactor
 * and applies member injection to it before returning. Separate get() calls never share an
 * interactor instance.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdatePublicLinkSettingsInteractor_Factory implements Factory<UpdatePublicLinkSettingsInteractor> {
  private final MembersInjector<UpdatePublicLinkSettingsInteractor> membersInjector;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UpdatePublicLinkSettingsInteractor_Factory(
      MembersInjector<UpdatePublicLinkSettingsInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions disabled these lines have no effect, and a null argument is stored and fails
    // later at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdatePublicLinkSettingsInteractor get() {
    // All three dependencies are resolved eagerly on each call, in constructor order. Member
    // injection follows construction, so any injected fields are set only once the constructor has
    // returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UpdatePublicLinkSettingsInteractor(
            albumRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Forwards unchanged to the constructor. The result behaves the same as a factory built with
   * new.
   */
  public static Factory<UpdatePublicLinkSettingsInteractor> create(
      MembersInjector<UpdatePublicLinkSettingsInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UpdatePublicLinkSettingsInteractor_Factory(
        membersInjector,
        albumRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
