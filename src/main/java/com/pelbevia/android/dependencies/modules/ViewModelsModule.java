/*
 * Declares a module with no bindings, so including it adds nothing to a component.
 */
package com.pelbevia.android.dependencies.modules;

import dagger.Module;

@Module
public abstract class ViewModelsModule {
}
