/*
 * Dagger factory that builds a PhotoEditorConfigurator from a context provider.
 */
package com.pelbevia.android.feature.edit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoEditorConfigurator_Factory implements Factory<PhotoEditorConfigurator> {
  private final Provider<Context> contextProvider;

  public PhotoEditorConfigurator_Factory(Provider<Context> contextProvider) {  
    // Checked only when the JVM runs with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoEditorConfigurator get() {  
    // Creates a new configurator on each call and reads the context from the provider every time.
    return new PhotoEditorConfigurator(contextProvider.get());
  }

  public static Factory<PhotoEditorConfigurator> create(Provider<Context> contextProvider) {  
    return new PhotoEditorConfigurator_Factory(contextProvider);
  }
}
