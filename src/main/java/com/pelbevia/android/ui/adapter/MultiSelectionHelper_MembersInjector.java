/*
 * Fills MultiSelectionHelper's contentRepository field from a Provider, wrapped with
 * DoubleCheck.lazy so the repository is fetched on the first get() and reused for that helper.
 * injectMembers rejects a null instance, while the static injectContentRepository sets the field
 * without that check. The helper's constructor reaches this through the application component
 * before it runs its first repository query.
 */
package com.pelbevia.android.ui.adapter;

import com.pelbevia.android.data.content.ContentRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MultiSelectionHelper_MembersInjector
		implements MembersInjector<MultiSelectionHelper> {
	private final Provider<ContentRepository> contentRepositoryProvider;

	public MultiSelectionHelper_MembersInjector(
			Provider<ContentRepository> contentRepositoryProvider) {
		assert contentRepositoryProvider != null;
		this.contentRepositoryProvider = contentRepositoryProvider;
	}

	public static MembersInjector<MultiSelectionHelper> create(
			Provider<ContentRepository> contentRepositoryProvider) {
		return new MultiSelectionHelper_MembersInjector(contentRepositoryProvider);
	}

	@Override
	public void injectMembers(MultiSelectionHelper instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injected helper gets its own Lazy wrapper, even though all wrappers share one
		// provider.
		instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
	}

	public static void injectContentRepository(MultiSelectionHelper instance,
			Provider<ContentRepository> contentRepositoryProvider) {
		instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
	}
}
