/*
 * Supplies EditProcessingManager instances to Dagger, building each one from the content details
 * manager provided at that moment. get returns a new manager on every call.
 */
package com.pelbevia.android.feature.edit;

import com.pelbevia.android.manager.interfaces.IContentDetailsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProcessingManager_Factory implements Factory<EditProcessingManager> {
  private final Provider<IContentDetailsManager> provider;

  public EditProcessingManager_Factory(Provider<IContentDetailsManager> provider) {  
    // This check runs only when Java assertions are enabled; otherwise a null provider goes
    // unnoticed until get is called.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public EditProcessingManager get() {  
    return new EditProcessingManager(provider.get());
  }

  public static Factory<EditProcessingManager> create(Provider<IContentDetailsManager> provider) {  
    return new EditProcessingManager_Factory(provider);
  }
}
