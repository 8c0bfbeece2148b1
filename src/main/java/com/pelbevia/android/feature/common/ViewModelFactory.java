/*
 * Builds a view model by looking up its class in an injected map of providers and calling that
 * provider.
 */
package com.pelbevia.android.feature.common;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates view models from the providers bound in the graph's view-model map.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The lookup is by exact class, so a subclass of a registered view model class finds no
        // provider.
        Provider<ViewModel> provider = viewModelProviders.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        // Each call asks the provider again; whether that gives a new object depends on how the
        // provider was bound.
        return (T) provider.get();
    }
}
