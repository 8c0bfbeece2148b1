package com.pelbevia.android.fragment;

import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumPickerBottomSheetFragment_MembersInjector
        implements MembersInjector<AlbumPickerBottomSheetFragment> {
    /**
     * Bus, album manager, content manager, tracker and create-album providers fill the inherited
     * fields. The last three fill fields declared in the fragment.
     */
    private final Provider<Bus> busProvider;
    private final Provider<IAlbumManager> albumManagerProvider;
    private final Provider<IContentManager> contentManagerProvider;
    private final Provider<TrackerManager> trackerManagerProvider;
    private final Provider<CreateAlbumInteractor> createAlbumInteractorProvider;
    private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;
    private final Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider;
    private final Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider;

    public AlbumPickerBottomSheetFragment_MembersInjector(
            Provider<Bus> busProvider,
            Provider<IAlbumManager> albumManagerProvider,
            Provider<IContentManager> contentManagerProvider,
            Provider<TrackerManager> trackerManagerProvider,
            Provider<CreateAlbumInteractor> createAlbumInteractorProvider,
            Provider<IUserPreferencesManager> userPreferencesManagerProvider,
            Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
            Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider) {
        // These asserts only run when the JVM has assertions turned on. Otherwise a null provider
        // fails later, at injection or first use.
        assert busProvider != null;
        this.busProvider = busProvider;
        assert albumManagerProvider != null;
        this.albumManagerProvider = albumManagerProvider;
        assert contentManagerProvider != null;
        this.contentManagerProvider = contentManagerProvider;
        assert trackerManagerProvider != null;
        this.trackerManagerProvider = trackerManagerProvider;
        assert createAlbumInteractorProvider != null;
        this.createAlbumInteractorProvider = createAlbumInteractorProvider;
        assert userPreferencesManagerProvider != null;
        this.userPreferencesManagerProvider = userPreferencesManagerProvider;
        assert albumCreatorPresenterProvider != null;
        this.albumCreatorPresenterProvider = albumCreatorPresenterProvider;
        assert requestAlbumsInteractorProvider != null;
        this.requestAlbumsInteractorProvider = requestAlbumsInteractorProvider;
    }

    /**
     * Static factory that takes the same providers, in the same order, as the constructor.
     */
    public static MembersInjector<AlbumPickerBottomSheetFragment> create(
            Provider<Bus> busProvider,
            Provider<IAlbumManager> albumManagerProvider,
            Provider<IContentManager> contentManagerProvider,
            Provider<TrackerManager> trackerManagerProvider,
            Provider<CreateAlbumInteractor> createAlbumInteractorProvider,
            Provider<IUserPreferencesManager> userPreferencesManagerProvider,
            Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
            Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider) {
        return new AlbumPickerBottomSheetFragment_MembersInjector(
                busProvider,
                albumManagerProvider,
                contentManagerProvider,
                trackerManagerProvider,
                createAlbumInteractorProvider,
                userPreferencesManagerProvider,
                albumCreatorPresenterProvider,
                requestAlbumsInteractorProvider);
    }

    @Override
    public void injectMembers(AlbumPickerBottomSheetFragment instance) {
        // Injecting a null fragment fails at once with a clear message instead of at the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bus = DoubleCheck.lazy(busProvider);
        // albumManagerProvider is wrapped twice. Each DoubleCheck caches its own instance, so
        // albumManagerLazy and mAlbumManager can each hold a different manager unless the binding
        // is scoped.
        instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
        instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
        instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
        // Interactors are fetched eagerly, once per injection. The other fields are lazy and are
        // created on first get().
        instance.createAlbumInteractor = createAlbumInteractorProvider.get();
        instance.mAlbumManager = DoubleCheck.lazy(albumManagerProvider);
        instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
        instance.mAlbumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenterProvider);
        // This is a fresh get() on each injection, so each fragment instance gets whatever the
        // provider supplies at that time.
        instance.requestAlbumsInteractor = requestAlbumsInteractorProvider.get();
    }

    /**
     * This injects only mAlbumManager. It does not set the inherited albumManagerLazy.
     */
    public static void injectMAlbumManager(
            AlbumPickerBottomSheetFragment instance,
            Provider<IAlbumManager> albumManagerProvider) {
        instance.mAlbumManager = DoubleCheck.lazy(albumManagerProvider);
    }

    public static void injectUserPreferencesManager(
            AlbumPickerBottomSheetFragment instance,
            Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
        instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    }

    public static void injectMAlbumCreatorPresenter(
            AlbumPickerBottomSheetFragment instance,
            Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider) {
        instance.mAlbumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenterProvider);
    }

    public static void injectRequestAlbumsInteractor(
            AlbumPickerBottomSheetFragment instance,
            Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider) {
        instance.requestAlbumsInteractor = requestAlbumsInteractorProvider.get();
    }
}
