/*
 * Dagger members injector that fills UnsyncedItemsValidator's contentRepository field with a Lazy
 * wrapping the given provider. DoubleCheck.lazy calls the provider at most once, with thread-safe
 * initialisation, and then returns the same repository on every get.
 */
package com.pelbevia.android.util;

import com.pelbevia.android.data.content.ContentRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UnsyncedItemsValidator_MembersInjector implements MembersInjector<UnsyncedItemsValidator> {
    private final Provider<ContentRepository> contentRepositoryProvider;

    public UnsyncedItemsValidator_MembersInjector(Provider<ContentRepository> contentRepositoryProvider) {
        // The assert is checked only when assertions are enabled; otherwise a null provider is
        // stored.
        assert contentRepositoryProvider != null;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    public static MembersInjector<UnsyncedItemsValidator> create(Provider<ContentRepository> contentRepositoryProvider) {
        return new UnsyncedItemsValidator_MembersInjector(contentRepositoryProvider);
    }

    @Override
    public void injectMembers(UnsyncedItemsValidator instance) {
        // Rejects a null instance with NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
        }
    }

    /**
     * This static form sets the field without the null check that injectMembers performs.
     */
    public static void injectContentRepository(UnsyncedItemsValidator instance,
                                               Provider<ContentRepository> contentRepositoryProvider) {
        instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    }
}
