/*
 * Fills the fragment's injected fields from Dagger providers. `injectMembers` first sets the
 * base-class bus through `BaseFragment_MembersInjector`, then takes a presenter from its provider
 * right away. The user and edit-processing managers are wrapped in `DoubleCheck.lazy`, so each is
 * obtained on its first `get()` and cached after that. The static `inject` methods each set one
 * field in the same way.
 */
package com.pelbevia.android.feature.infopanel;

import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContentInfoFragment_MembersInjector implements MembersInjector<ContentInfoFragment> {

    private final Provider<Bus> busProvider;
    private final Provider<IContentInfoPresenter> presenterProvider;
    private final Provider<IUserManager> userManagerProvider;
    private final Provider<IEditProcessingManager> editProcessingManagerProvider;

    /**
     * These asserts are checked only when JVM assertions are enabled.
     */
    public ContentInfoFragment_MembersInjector(Provider<Bus> busProvider, Provider<IContentInfoPresenter> presenterProvider, Provider<IUserManager> userManagerProvider, Provider<IEditProcessingManager> editProcessingManagerProvider) {
        assert busProvider != null;
        this.busProvider = busProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert editProcessingManagerProvider != null;
        this.editProcessingManagerProvider = editProcessingManagerProvider;
    }

    public static MembersInjector<ContentInfoFragment> create(Provider<Bus> busProvider, Provider<IContentInfoPresenter> presenterProvider, Provider<IUserManager> userManagerProvider, Provider<IEditProcessingManager> editProcessingManagerProvider) {
        return new ContentInfoFragment_MembersInjector(busProvider, presenterProvider, userManagerProvider, editProcessingManagerProvider);
    }

    @Override
    public void injectMembers(ContentInfoFragment instance) {
        // A null target is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMBus(instance, busProvider);
        instance.presenter = presenterProvider.get();
        // A new lazy wrapper is created on every injection, so each fragment instance keeps its
        // own cached manager.
        instance.userManager = DoubleCheck.lazy(userManagerProvider);
        instance.editProcessingManager = DoubleCheck.lazy(editProcessingManagerProvider);
    }

    public static void injectMPresenter(ContentInfoFragment instance, Provider<IContentInfoPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectMUserManager(ContentInfoFragment instance, Provider<IUserManager> userManagerProvider) {
        instance.userManager = DoubleCheck.lazy(userManagerProvider);
    }

    public static void injectMEditProcessingManager(ContentInfoFragment instance, Provider<IEditProcessingManager> editProcessingManagerProvider) {
        instance.editProcessingManager = DoubleCheck.lazy(editProcessingManagerProvider);
    }
}
